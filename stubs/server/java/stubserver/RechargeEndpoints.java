package stubserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * STAND-IN, not part of the app: the stub web service's recharge, electricity bill, stock request
 * and payment-hash endpoints (AsyncTasks/GetOperatorAsync, RechargeAsync, LastTenResponceAsync,
 * ElectricityViewAsync, GetBillingUnitAsync, ElectricityPayAsync, BalanceRequestAsync,
 * calculateServerSideHashAndInitiatePaymentAsync, and model/WebServiceModel's GETs).
 */
final class RechargeEndpoints {

    /** The app's service ids (Operator.getRechargeTypes) and their service names. */
    private static final String[][] SERVICES = {
            {"1", "Mobile"}, {"2", "DTH"}, {"3", "Datacard"}, {"4", "Postpaid"}};
    private static final String ELECTRICITY_SERVICE = "14";

    /** The payment gateway's merchant key and salt, as the real server would hold them. */
    static final String HASH_KEY = "STANDINKEY";
    static final String HASH_SALT = "STANDINSALT";
    static final String HASH_PRODUCT = "Wallet Load";

    private RechargeEndpoints() {
    }

    static void register(WebService ws) {
        ws.add("androidrecharge.asmx/AllOperator", RechargeEndpoints::allOperator);
        ws.add("AndroidRecharge.ASMX/Recharge", RechargeEndpoints::recharge);
        ws.add("LastTenRechargeDetails.asmx/LastTenRechargeReport", RechargeEndpoints::lastTen);
        ws.add("ElectricityViewPay.asmx/ViewBill", RechargeEndpoints::viewBill);
        ws.add("ElectricityViewPay.asmx/GetBillingUnit", RechargeEndpoints::billingUnits);
        ws.add("ElectricityViewPay.asmx/PayBill", RechargeEndpoints::payBill);
        ws.add("BalanceRequest.asmx/BalRequest", RechargeEndpoints::balRequest);
        ws.add("LoadMoney.asmx/GenerateHash", RechargeEndpoints::generateHash);
    }

    /** Request "". SUCCESS: [{"ServiceName","OperatorName","OperatorID"}] of every operator. */
    static Reply allOperator(Call call) {
        call.caller();
        List<Object> rows = new ArrayList<>();
        for (Operator operator : Data.list("operators", Operator.class)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ServiceName", operator.service);
            row.put("OperatorName", operator.name);
            row.put("OperatorID", operator.id);
            rows.add(row);
        }
        return Reply.okJson(rows);
    }

    /**
     * Two callers. RechargeAsync (POST): {"OperatorId","Amount","ConsumerNo","ServiceID" 1-4,
     * "DeviceId","RechargePin" (a number)}: checks the PIN, the operator, the number and the
     * balance, takes the amount and stores the recharge (table "recharges"). The electricity
     * screen (GET, ElectricityBillPresenter.payBill): {"OperatorId","Amount","ConsumerNo",
     * "ServiceId":"14","DeviceId","RechargePin" (a string)}: pays the consumer's bill.
     */
    static Reply recharge(Call call) {
        User me = call.caller();
        String serviceId = call.field("ServiceID") != null ? call.field("ServiceID") : call.field("ServiceId");
        if (ELECTRICITY_SERVICE.equals(serviceId)) {
            return payElectricity(me, call, null, null, null);
        }
        checkPin(me, call);
        String service = null;
        for (String[] s : SERVICES) {
            if (s[0].equals(serviceId)) {
                service = s[1];
            }
        }
        if (service == null) {
            throw new Failed("Invalid service");
        }
        Operator operator = null;
        for (Operator o : Data.list("operators", Operator.class)) {
            if (String.valueOf(o.id).equals(call.field("OperatorId")) && o.service.equalsIgnoreCase(service)) {
                operator = o;
            }
        }
        if (operator == null) {
            throw new Failed("Please select operator");
        }
        String number = call.field("ConsumerNo") == null ? "" : call.field("ConsumerNo").trim();
        boolean phone = service.equals("Mobile") || service.equals("Postpaid");
        if (phone ? !number.matches("\\d{10}") : !number.matches("\\d{4,}")) {
            throw new Failed(phone ? "Invalid mobile number" : "Invalid customer number");
        }
        double amount = amount(call);
        if (me.balance < amount) {
            throw new Failed("Insufficient balance");
        }
        me.balance -= amount;
        Recharge recharge = new Recharge();
        recharge.rechargeId = Data.nextId();
        recharge.consumerNumber = number;
        recharge.operatorId = operator.id;
        recharge.operatorName = operator.name;
        recharge.amount = amount;
        recharge.status = "SUCCESS";
        recharge.transactionId = "TXN" + recharge.rechargeId;
        recharge.time = System.currentTimeMillis();
        recharge.doc = doc(recharge.time);
        recharge.closingBalance = me.balance;
        recharge.userId = me.id;
        recharge.isDispute = true;
        Data.list("recharges", Recharge.class).add(recharge);
        return Reply.ok("Recharge of Rs. " + plain(amount) + " to " + number + " (" + operator.name
                + ") successful. Transaction ID: " + recharge.transactionId);
    }

    /** Request "". SUCCESS: the caller's last 10 recharges, newest first; none: Failure. */
    static Reply lastTen(Call call) {
        User me = call.caller();
        List<Recharge> rows = new ArrayList<>();
        List<Recharge> all = Data.list("recharges", Recharge.class);
        for (int i = all.size() - 1; i >= 0 && rows.size() < 10; i--) {
            if (all.get(i).userId == me.id) {
                rows.add(all.get(i));
            }
        }
        if (rows.isEmpty()) {
            return Reply.fail("Data not available");
        }
        return Reply.okJson(rows);
    }

    /**
     * Request {"ConsumerNo"}. One body for both readers: the flat keys for ElectricityActivity's
     * ViewBillResponsePojo and the "Recharge" array for ElectricityBill's ElectricityViewPojo.
     * Unknown consumer or no unpaid bill: SUCCESS with an empty Amount, name and unit and a desc
     * (ElectricityViewAsync ignores the status and would not parse a FAILURE text).
     */
    static Reply viewBill(Call call) {
        call.caller();
        String consumerNo = call.field("ConsumerNo") == null ? "" : call.field("ConsumerNo").trim();
        ElectricityConsumer consumer = null;
        for (ElectricityConsumer c : Data.list("electricityConsumers", ElectricityConsumer.class)) {
            if (c.consumerNo.equals(consumerNo)) {
                consumer = c;
            }
        }
        Bill bill = consumer == null ? null : unpaidBill(consumer.operatorId, consumerNo);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("desc", consumer == null ? "Consumer not found"
                : bill == null ? "No unpaid bill for this consumer" : "Bill found");
        item.put("ConsumerName", bill == null ? "" : consumer.name);
        item.put("billAmounts", bill == null ? "" : plain(bill.amount));
        item.put("processiongCycle", bill == null ? "" : String.valueOf(Integer.parseInt(bill.cycle)));
        item.put("billingUnit", bill == null ? "" : consumer.billingUnit);
        List<Object> items = new ArrayList<>();
        items.add(item);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ConsumerNo", consumerNo);
        body.put("ConsumerName", item.get("ConsumerName"));
        body.put("BillingUnit", item.get("billingUnit"));
        body.put("Amount", item.get("billAmounts"));
        body.put("PaymentCycle", bill == null ? "" : bill.cycle);
        body.put("Recharge", items);
        return Reply.okJson(body);
    }

    /** Request "". SUCCESS: [{"BillingUnitName":"code name"}]; the app sends back the code. */
    static Reply billingUnits(Call call) {
        call.caller();
        List<Object> rows = new ArrayList<>();
        for (BillingUnit unit : Data.list("billingUnits", BillingUnit.class)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("BillingUnitName", unit.code + " " + unit.name);
            rows.add(row);
        }
        return Reply.okJson(rows);
    }

    /**
     * ElectricityPayAsync (POST): {"OperatorId","Amount","ConsumerNo","ServiceID","ConsumerName",
     * "BillingUnit","ProcessingCycle","DeviceID","RechargePin"}; the name, unit and cycle matter
     * only for a consumer the board's list lacks (the screen's manual entry).
     */
    static Reply payBill(Call call) {
        return payElectricity(call.caller(), call, call.field("ConsumerName"),
                call.field("BillingUnit"), call.field("ProcessingCycle"));
    }

    /**
     * Takes the amount from the caller's balance, marks the consumer's unpaid bill paid and stores
     * the payment (table "electricityPayments"). A consumer not on the board's list is paid with
     * the name, billing unit and cycle given (null from the electricity GET, which sends none).
     */
    private static Reply payElectricity(User me, Call call, String name, String unit, String cycle) {
        checkPin(me, call);
        String operatorId = call.field("OperatorId");
        String consumerNo = call.field("ConsumerNo") == null ? "" : call.field("ConsumerNo").trim();
        if (consumerNo.isEmpty()) {
            throw new Failed("Please enter consumer number");
        }
        double amount = amount(call);
        ElectricityConsumer consumer = null;
        for (ElectricityConsumer c : Data.list("electricityConsumers", ElectricityConsumer.class)) {
            if (c.consumerNo.equals(consumerNo) && c.operatorId.equals(operatorId)) {
                consumer = c;
            }
        }
        Bill bill = null;
        if (consumer != null) {
            bill = unpaidBill(operatorId, consumerNo);
            if (bill == null) {
                throw new Failed("No unpaid bill for consumer " + consumerNo);
            }
            if (amount < bill.amount) {
                throw new Failed("Amount is less than the bill amount Rs. " + plain(bill.amount));
            }
            name = consumer.name;
            unit = consumer.billingUnit;
            cycle = bill.cycle;
        }
        if (me.balance < amount) {
            throw new Failed("Insufficient balance");
        }
        me.balance -= amount;
        if (bill != null) {
            bill.paid = true;
        }
        ElectricityPayment payment = new ElectricityPayment();
        payment.id = Data.nextId();
        payment.consumerName = name;
        payment.billingUnit = unit;
        payment.cycle = cycle;
        payment.amount = amount;
        payment.transactionId = "EB" + payment.id;
        Data.list("electricityPayments", ElectricityPayment.class).add(payment);
        return Reply.ok("Bill of Rs. " + plain(amount) + " paid for consumer " + consumerNo
                + (name == null ? "" : " (" + payment.consumerName + ")") + ". Transaction ID: " + payment.transactionId);
    }

    /**
     * One handler for both callers of BalRequest; each request is stored as a pending
     * BalanceRequest (table "balanceRequests") to the caller's parent, and no money moves.
     * - BalanceRequest screen, BalanceRequestAsync (POST): {"ParentID","Amount","type" (the pay
     *   mode),"remark","bank","utrnumber"}.
     * - Stock request screen, StockRequestPresenter via WebServiceModel (GET): {"Amount",
     *   "PayMode","BankName","ParentID","ParentName","Remark","UTRNo","Type" ("1" distributor,
     *   "3" retailer, or absent)}.
     * The stock form is told apart by its "PayMode" key.
     */
    static Reply balRequest(Call call) {
        User me = call.caller();
        boolean stock = call.field("PayMode") != null;
        User parent = me.parent();
        if (parent == null) {
            throw new Failed("No parent to request balance from");
        }
        String parentId = call.field("ParentID");
        if (parentId != null && !parentId.trim().isEmpty() && !parentId.trim().equals(String.valueOf(parent.id))) {
            throw new Failed("Balance can be requested only from your parent");
        }
        double amount = amount(call);
        String payMode = stock ? call.field("PayMode") : call.field("type");
        if (payMode == null || payMode.trim().isEmpty()) {
            throw new Failed("Please select pay mode");
        }
        BalanceRequest request = new BalanceRequest();
        request.id = Data.nextId();
        request.userId = me.id;
        request.parentId = parent.id;
        request.amount = amount;
        request.payMode = payMode;
        request.bankName = call.field(stock ? "BankName" : "bank");
        request.utrNo = call.field(stock ? "UTRNo" : "utrnumber");
        request.remark = call.field(stock ? "Remark" : "remark");
        request.type = stock ? call.field("Type") : null;
        request.status = "Pending";
        Data.list("balanceRequests", BalanceRequest.class).add(request);
        return Reply.ok("Balance request of Rs. " + plain(amount) + " sent to " + parent.name
                + ". Request ID: " + request.id);
    }

    /**
     * Request {"txnid","amount","firstName","email","phone"}. SUCCESS: the gateway's fields and
     * "hash", SHA-512 (hex) of key|txnid|amount|productinfo|firstname|email|||||||||||salt. No
     * payment is made and nothing is stored.
     */
    static Reply generateHash(Call call) throws Exception {
        call.caller();
        String[] keys = {"txnid", "amount", "firstName", "email", "phone"};
        for (String key : keys) {
            if (call.field(key) == null || call.field(key).trim().isEmpty()) {
                throw new Failed("Please send " + key);
            }
        }
        amount(call.field("amount"));
        String plainText = HASH_KEY + "|" + call.field("txnid") + "|" + call.field("amount") + "|"
                + HASH_PRODUCT + "|" + call.field("firstName") + "|" + call.field("email")
                + "|||||||||||" + HASH_SALT;
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-512").digest(plainText.getBytes(StandardCharsets.UTF_8))) {
            hash.append(String.format("%02x", b));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("key", HASH_KEY);
        body.put("txnid", call.field("txnid"));
        body.put("amount", call.field("amount"));
        body.put("productinfo", HASH_PRODUCT);
        body.put("firstname", call.field("firstName"));
        body.put("email", call.field("email"));
        body.put("phone", call.field("phone"));
        body.put("hash", hash.toString());
        return Reply.okJson(body);
    }

    private static void checkPin(User me, Call call) {
        if (!me.pin.equals(call.field("RechargePin"))) {
            throw new Failed("Invalid PIN");
        }
    }

    private static double amount(Call call) {
        return amount(call.field("Amount"));
    }

    /** A positive amount, else FAILURE "Invalid amount". */
    private static double amount(String text) {
        try {
            double amount = Double.parseDouble(text.trim());
            if (amount > 0 && amount < 1e9) {
                return amount;
            }
        } catch (RuntimeException e) {
            // falls through to the failure below
        }
        throw new Failed("Invalid amount");
    }

    private static Bill unpaidBill(String operatorId, String consumerNo) {
        for (Bill bill : Data.list("electricityBills", Bill.class)) {
            if (!bill.paid && bill.consumerNo.equals(consumerNo) && bill.operatorId.equals(operatorId)) {
                return bill;
            }
        }
        return null;
    }

    /** 250.0 as "250", 99.5 as "99.5". */
    static String plain(double amount) {
        return new BigDecimal(String.valueOf(amount)).stripTrailingZeros().toPlainString();
    }

    static String doc(long time) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ROOT).format(new Date(time));
    }
}
