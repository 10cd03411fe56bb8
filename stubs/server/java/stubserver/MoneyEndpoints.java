/*
 * Answers the app's money-transfer calls from in-memory tables in Data, held under the table names
 * these helpers pass. Each handler first checks the caller's token through Call.caller, then reads
 * or changes the shared sender, beneficiary, OTP, transaction and service lists. Registering a
 * sender or beneficiary, and deleting a beneficiary, each take two calls: the first stores a
 * pending OTP through issueOtp, and VerifyOTP with that code then activates or removes the
 * records. A refund likewise needs SendOTPRefund before VerifyOTPRefund. Transfer only works once
 * ServiceActivation has switched the caller's service on, and all money moves only within
 * User.balance, rounded to two decimals.
 */
package stubserver;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * STAND-IN, not part of the app: the stub web service's money-transfer endpoints
 * (moneyTransfer/IServiceMoneyTx, model/IWebServicesModel's CheckDefaultIFSC, ServiceActivation and
 * IsServiceOn). Senders and beneficiaries are shared by all retailers; transactions and the
 * service switch belong to the caller. OTPs are not sent anywhere: they wait in table "moneyOtps"
 * and are printed on stderr.
 */
final class MoneyEndpoints {

    /** The one-time charge of the first activation (the app's dialog names it). */
    static final double ACTIVATION_CHARGE = 899;
    /** The transfer charge: 1% of the amount, at least this. */
    static final double MIN_CHARGE = 10;

    static final String REGISTRATION = "REGISTRATION";
    static final String DELETE = "DELETEBENEFICIARY";
    static final String REFUND = "REFUND";
    static final String FAILED = "FAILED";
    static final String REFUNDED = "AMOUNT REFUNDED";

    private static final SecureRandom RANDOM = new SecureRandom();

    private MoneyEndpoints() {
    }

    static void register(WebService ws) {
        String mt = "MoneyTransfer.asmx/";
        ws.add(mt + "GetUserDetails", MoneyEndpoints::getUserDetails).capitalised();
        ws.add(mt + "SendertBeneficiaryRegistration", MoneyEndpoints::registerSender).capitalised();
        ws.add(mt + "BeneficiaryRegistration", MoneyEndpoints::registerBeneficiary).capitalised();
        ws.add(mt + "VerifyOTP", MoneyEndpoints::verifyOtp).capitalised();
        ws.add(mt + "GetBanks", MoneyEndpoints::getBanks).capitalised();
        ws.add(mt + "VerifyAccount", MoneyEndpoints::verifyAccount).capitalised();
        ws.add(mt + "UpdateVerifyFlag", MoneyEndpoints::updateVerifyFlag).capitalised();
        ws.add(mt + "DeleteBeneficiary", MoneyEndpoints::deleteBeneficiary).capitalised();
        ws.add(mt + "CheckDefaultIFSC", MoneyEndpoints::checkDefaultIfsc).capitalised();
        ws.add(mt + "Transfer", MoneyEndpoints::transfer).capitalised();
        ws.add(mt + "TransactionDetails", MoneyEndpoints::transactionDetails).capitalised();
        ws.add(mt + "SendOTPRefund", MoneyEndpoints::sendOtpRefund).capitalised();
        ws.add(mt + "VerifyOTPRefund", MoneyEndpoints::verifyOtpRefund).capitalised();
        ws.add("MoneyTransferActivation.asmx/IsServiceOn", MoneyEndpoints::isServiceOn);
        ws.add("MoneyTransferActivation.asmx/ServiceActivation", MoneyEndpoints::serviceActivation);
    }

    static List<MoneySender> senders() {
        return Data.list("moneySenders", MoneySender.class);
    }

    static List<MoneyBeneficiary> beneficiaries() {
        return Data.list("moneyBeneficiaries", MoneyBeneficiary.class);
    }

    static List<MoneyBank> banks() {
        return Data.list("moneyBanks", MoneyBank.class);
    }

    static List<MoneyBankAccount> bankAccounts() {
        return Data.list("moneyBankAccounts", MoneyBankAccount.class);
    }

    static List<MoneyTransaction> transactions() {
        return Data.list("moneyTransactions", MoneyTransaction.class);
    }

    static List<MoneyOtp> otps() {
        return Data.list("moneyOtps", MoneyOtp.class);
    }

    static List<MoneyService> services() {
        return Data.list("moneyServices", MoneyService.class);
    }

    /**
     * Request {"MobileNo"}. SUCCESS: "No Sender Found", or the sender's active beneficiaries as
     * GetSenderDetailsPojo rows; a sender without any gets one row with BeneficiaryID 0.
     */
    static Reply getUserDetails(Call call) {
        call.caller();
        MoneySender sender = activeSender(call.field("MobileNo"));
        if (sender == null) {
            return Reply.ok("No Sender Found");
        }
        List<Object> rows = new ArrayList<>();
        for (MoneyBeneficiary b : beneficiaries()) {
            if (b.senderId == sender.id && b.active) {
                rows.add(beneficiaryRow(sender, b.id, b.name, b.accountNo, b.ifsc, b.bankName, b.verified));
            }
        }
        if (rows.isEmpty()) {
            rows.add(beneficiaryRow(sender, 0, "", "", "", "", false));
        }
        return Reply.okJson(rows);
    }

    private static Map<String, Object> beneficiaryRow(MoneySender sender, int id, String name,
            String accountNo, String ifsc, String bankName, boolean verified) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("SenderID", sender.id);
        row.put("BeneficiaryID", id);
        row.put("BeneficiaryName", name);
        row.put("AccountNo", accountNo);
        row.put("IFSCCode", ifsc);
        row.put("BankName", bankName);
        row.put("IsVerified", verified);
        return row;
    }

    /**
     * Request {"Name","MobileNo","BeneficiaryName","BeneficiaryType","AccountNo","AccountType",
     * "IFSC","BankName"}: a new sender with a first beneficiary, both pending until the
     * REGISTRATION OTP. SUCCESS: {"Message":"SUCCESS","SenderID","BeneficiaryID"}.
     */
    static Reply registerSender(Call call) {
        call.caller();
        String mobile = call.field("MobileNo");
        String name = call.field("Name");
        if (mobile == null || !mobile.matches("\\d{10}")) {
            throw new Failed("Invalid sender mobile number");
        }
        if (name == null || name.trim().isEmpty()) {
            throw new Failed("Please enter the sender's name");
        }
        checkBeneficiaryFields(call);
        MoneySender sender = null;
        for (MoneySender s : senders()) {
            if (s.mobile.equals(mobile)) {
                sender = s;
            }
        }
        if (sender != null && sender.active) {
            throw new Failed("Sender " + mobile + " is already registered");
        }
        if (sender == null) {
            sender = new MoneySender();
            sender.id = Data.nextId();
            sender.mobile = mobile;
            senders().add(sender);
        }
        sender.name = name.trim();
        return addBeneficiary(call, sender);
    }

    /**
     * Request as SendertBeneficiaryRegistration, with "SenderName" for "Name": a new beneficiary of
     * a registered sender, pending until the REGISTRATION OTP.
     */
    static Reply registerBeneficiary(Call call) {
        call.caller();
        MoneySender sender = activeSender(call.field("MobileNo"));
        if (sender == null) {
            throw new Failed("Sender not found");
        }
        checkBeneficiaryFields(call);
        return addBeneficiary(call, sender);
    }

    private static void checkBeneficiaryFields(Call call) {
        for (String key : new String[]{"BeneficiaryName", "AccountNo", "IFSC"}) {
            String value = call.field(key);
            if (value == null || value.trim().isEmpty()) {
                throw new Failed("Please enter the beneficiary's name, account number and IFSC");
            }
        }
    }

    private static Reply addBeneficiary(Call call, MoneySender sender) {
        String accountNo = call.field("AccountNo").trim();
        for (MoneyBeneficiary b : beneficiaries()) {
            if (b.senderId == sender.id && b.active && b.accountNo.equals(accountNo)) {
                throw new Failed("Account " + accountNo + " is already a beneficiary of this sender");
            }
        }
        MoneyBeneficiary b = new MoneyBeneficiary();
        b.id = Data.nextId();
        b.senderId = sender.id;
        b.name = call.field("BeneficiaryName").trim();
        b.accountNo = accountNo;
        b.ifsc = call.field("IFSC").trim();
        String bankName = call.field("BankName");
        b.bankName = bankName == null ? "" : bankName;
        beneficiaries().add(b);
        issueOtp(sender.mobile, REGISTRATION, sender.id, b.id, 0);
        return Reply.okJson(idReply(sender.id, b.id));
    }

    private static Map<String, Object> idReply(int senderId, int beneficiaryId) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Message", "SUCCESS");
        reply.put("SenderID", senderId);
        reply.put("BeneficiaryID", beneficiaryId);
        return reply;
    }

    /**
     * Request {"MobileNo","Otp","Actiontype","SenderID","BeneficiaryID"}. The right OTP activates
     * the registered sender and beneficiary (REGISTRATION) or removes the beneficiary
     * (DELETEBENEFICIARY). SUCCESS: {"Message":"Verified"}; a wrong OTP: FAILURE.
     */
    static Reply verifyOtp(Call call) {
        call.caller();
        String purpose = call.field("Actiontype");
        if (!REGISTRATION.equals(purpose) && !DELETE.equals(purpose)) {
            throw new Failed("Invalid action type");
        }
        int senderId = id(call, "SenderID");
        int beneficiaryId = id(call, "BeneficiaryID");
        MoneyOtp pending = null;
        for (MoneyOtp o : otps()) {
            if (o.purpose.equals(purpose) && o.mobile.equals(call.field("MobileNo"))
                    && o.senderId == senderId && o.beneficiaryId == beneficiaryId) {
                pending = o;
            }
        }
        if (pending == null || !pending.otp.equals(call.field("Otp"))) {
            throw new Failed("Invalid OTP");
        }
        otps().remove(pending);
        MoneyBeneficiary b = beneficiary(beneficiaryId);
        if (REGISTRATION.equals(purpose)) {
            for (MoneySender s : senders()) {
                if (s.id == senderId) {
                    s.active = true;
                }
            }
            if (b != null) {
                b.active = true;
            }
        } else {
            beneficiaries().remove(b);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Message", "Verified");
        return Reply.okJson(reply);
    }

    /** Keydata only. SUCCESS: [{"BankName","IFSCCode"}] with each bank's default IFSC. */
    static Reply getBanks(Call call) {
        call.caller();
        List<Object> rows = new ArrayList<>();
        for (MoneyBank bank : banks()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("BankName", bank.bankName);
            row.put("IFSCCode", bank.ifsc);
            rows.add(row);
        }
        return Reply.okJson(rows);
    }

    /**
     * Request {"AccountNo","BankName","BeneficiaryID","BeneficiaryName","IFSC","Mobile"}: asks the
     * bank for the account. SUCCESS: {"Status":"SUCCESS","BeneficiaryName":<holder's name>,
     * "BeneficiaryID","Message"}. An unknown or closed account: FAILURE
     * {"Status":"FAILURE","Message"}.
     */
    static Reply verifyAccount(Call call) {
        call.caller();
        MoneyBeneficiary b = beneficiary(optionalId(call, "BeneficiaryID"));
        if (b == null || !b.active) {
            return statusFailure("Beneficiary not found");
        }
        MoneyBankAccount account = bankAccount(b.accountNo);
        if (account == null) {
            return statusFailure("Account " + b.accountNo + " does not exist");
        }
        if (account.closed) {
            return statusFailure("Account " + b.accountNo + " is closed");
        }
        b.nameAtBank = account.holderName;
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Status", "SUCCESS");
        reply.put("BeneficiaryName", account.holderName);
        reply.put("BeneficiaryID", b.id);
        reply.put("Message", "Account is valid");
        return Reply.okJson(reply);
    }

    private static Reply statusFailure(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Status", "FAILURE");
        reply.put("Message", message);
        return Reply.fail(Reply.GSON.toJson(reply));
    }

    /**
     * Request {"BeneficiaryID","BeneficiaryName"}: marks the beneficiary verified under the name
     * its bank holds, once VerifyAccount has found the account.
     */
    static Reply updateVerifyFlag(Call call) {
        call.caller();
        MoneyBeneficiary b = beneficiary(optionalId(call, "BeneficiaryID"));
        if (b == null || !b.active) {
            throw new Failed("Beneficiary not found");
        }
        if (b.nameAtBank == null || !b.nameAtBank.equals(call.field("BeneficiaryName"))) {
            throw new Failed("Verify the account first");
        }
        b.verified = true;
        b.name = b.nameAtBank;
        return Reply.ok("Beneficiary " + b.name + " verified");
    }

    /**
     * Request {"BeneficiaryID":number,"Mobile"}: sends the DELETEBENEFICIARY OTP. SUCCESS:
     * {"Message":"SUCCESS","SenderID","BeneficiaryID"}; else FAILURE {"Status":"FAILURE","Message"}.
     */
    static Reply deleteBeneficiary(Call call) {
        call.caller();
        MoneySender sender = activeSender(call.field("Mobile"));
        MoneyBeneficiary b = beneficiary(optionalId(call, "BeneficiaryID"));
        if (sender == null || b == null || !b.active || b.senderId != sender.id) {
            return statusFailure("Beneficiary not found");
        }
        issueOtp(sender.mobile, DELETE, sender.id, b.id, 0);
        return Reply.okJson(idReply(sender.id, b.id));
    }

    /** Request {"IFSCCode"}. SUCCESS: "Found" for a bank's default IFSC, else "Not Found". */
    static Reply checkDefaultIfsc(Call call) {
        call.caller();
        return Reply.ok(isDefaultIfsc(call.field("IFSCCode")) ? "Found" : "Not Found");
    }

    /**
     * Request {"BeneficiaryID","BeneficiaryName","Mobile","AccountNo","BankName","IFSCCode",
     * "Amount","TransferType","AccountType"}. Takes amount + charge from the caller's balance and
     * records the transaction; the bank then pays, or fails the transfer (closed or unknown
     * account: FAILED, refundable). SUCCESS / FAILURE: a text the app shows.
     */
    static Reply transfer(Call call) {
        User me = call.caller();
        MoneyService service = service(me);
        if (service == null || !service.active) {
            throw new Failed("Money transfer service is not active");
        }
        double amount;
        try {
            amount = Double.parseDouble(call.field("Amount"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (!(amount > 0)) {
            throw new Failed("Invalid amount");
        }
        String type = call.field("TransferType");
        if (!"IMPS".equals(type) && !"NEFT".equals(type)) {
            throw new Failed("Invalid transfer type");
        }
        MoneySender sender = activeSender(call.field("Mobile"));
        MoneyBeneficiary b = beneficiary(optionalId(call, "BeneficiaryID"));
        if (sender == null || b == null || !b.active || b.senderId != sender.id) {
            throw new Failed("Beneficiary not found");
        }
        String ifsc = call.field("IFSCCode");
        if ("NEFT".equals(type) && isDefaultIfsc(ifsc)) {
            throw new Failed("NEFT needs the IFSC of the beneficiary's branch");
        }
        double charge = Math.max(MIN_CHARGE, round(amount / 100));
        double deduct = round(amount + charge);
        if (deduct > me.balance) {
            throw new Failed("Insufficient balance: Rs " + money(deduct) + " needed (charge Rs "
                    + money(charge) + ")");
        }
        me.balance = round(me.balance - deduct);
        MoneyBankAccount account = bankAccount(b.accountNo);
        MoneyTransaction tx = new MoneyTransaction();
        tx.id = Data.nextId();
        tx.userId = me.id;
        tx.senderNumber = sender.mobile;
        tx.accountNo = b.accountNo;
        tx.ifsc = ifsc;
        tx.amount = amount;
        tx.transferType = type;
        tx.transactionId = "MT" + tx.id;
        Date now = new Date();
        tx.date = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(now);
        tx.time = new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(now);
        tx.closingBal = me.balance;
        tx.deductAmount = deduct;
        transactions().add(tx);
        // In this stub no bank is called: the outcome is decided at once from the seeded
        // moneyBankAccounts table, after the balance has already been taken. The FAILED record
        // keeps its deduction until VerifyOTPRefund returns it.
        if (account == null || account.closed) {
            tx.status = FAILED;
            return Reply.fail("Transfer failed: account " + b.accountNo
                    + (account == null ? " does not exist" : " is closed") + ". Txn ID "
                    + tx.transactionId + "; Rs " + money(deduct) + " can be refunded from the report.");
        }
        tx.status = "SUCCESS";
        return Reply.ok(type + " transfer successful. Txn ID " + tx.transactionId + ": Rs "
                + money(amount) + " to " + b.name + ", charge Rs " + money(charge));
    }

    /** Keydata only. SUCCESS: the caller's transactions, newest first, as TxReportPojo rows. */
    static Reply transactionDetails(Call call) {
        User me = call.caller();
        List<Object> rows = new ArrayList<>();
        for (MoneyTransaction tx : transactions()) {
            if (tx.userId != me.id) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("SenderNumber", tx.senderNumber);
            row.put("BeneficiaryAccountNo", tx.accountNo);
            row.put("BeneficiaryIFSCCode", tx.ifsc);
            row.put("Amount", tx.amount);
            row.put("TransferType", tx.transferType);
            row.put("TransactionID", tx.transactionId);
            row.put("Date", tx.date);
            row.put("Time", tx.time);
            row.put("Status", tx.status);
            row.put("ClosingBal", tx.closingBal);
            row.put("DeductAmount", tx.deductAmount);
            row.put("MoneyTransferID", tx.id);
            rows.add(0, row);
        }
        return Reply.okJson(rows);
    }

    /**
     * Request {"SenderNumber","TransactionID","MoneyTransferID"}: sends the REFUND OTP of a FAILED
     * transaction of the caller to its sender.
     */
    static Reply sendOtpRefund(Call call) {
        User me = call.caller();
        MoneyTransaction tx = transaction(me, call);
        if (!FAILED.equals(tx.status)) {
            throw new Failed("Only a failed transaction can be refunded");
        }
        issueOtp(tx.senderNumber, REFUND, 0, 0, tx.id);
        return Reply.ok("OTP sent to " + tx.senderNumber);
    }

    /**
     * Request {"OTP","MoneyTransferID"}: with the right OTP, gives the deducted amount back to the
     * caller's balance and marks the transaction AMOUNT REFUNDED.
     */
    static Reply verifyOtpRefund(Call call) {
        User me = call.caller();
        MoneyTransaction tx = transaction(me, call);
        MoneyOtp pending = null;
        for (MoneyOtp o : otps()) {
            if (o.purpose.equals(REFUND) && o.moneyTransferId == tx.id) {
                pending = o;
            }
        }
        if (pending == null || !FAILED.equals(tx.status) || !pending.otp.equals(call.field("OTP"))) {
            throw new Failed("Invalid OTP");
        }
        otps().remove(pending);
        me.balance = round(me.balance + tx.deductAmount);
        tx.status = REFUNDED;
        return Reply.ok("Rs " + money(tx.deductAmount) + " of " + tx.transactionId + " refunded");
    }

    private static MoneyTransaction transaction(User me, Call call) {
        int id = optionalId(call, "MoneyTransferID");
        for (MoneyTransaction tx : transactions()) {
            if (tx.id == id && tx.userId == me.id) {
                return tx;
            }
        }
        throw new Failed("Transaction not found");
    }

    /** Request "" (none). SUCCESS: "Activated" or "Deactivated". */
    static Reply isServiceOn(Call call) {
        MoneyService service = service(call.caller());
        return Reply.ok(service != null && service.active ? "Activated" : "Deactivated");
    }

    /**
     * Request {"IsActive":"1"|"0"}: switches the caller's money-transfer service on or off. The
     * first activation takes the one-time charge from the balance.
     */
    static Reply serviceActivation(Call call) {
        User me = call.caller();
        String flag = call.field("IsActive");
        if (!"1".equals(flag) && !"0".equals(flag)) {
            throw new Failed("Invalid request");
        }
        MoneyService service = service(me);
        if (service == null) {
            service = new MoneyService();
            service.userId = me.id;
            services().add(service);
        }
        if ("0".equals(flag)) {
            service.active = false;
            return Reply.ok("Money transfer service deactivated");
        }
        String charged = "";
        if (!service.paid) {
            if (me.balance < ACTIVATION_CHARGE) {
                throw new Failed("Insufficient balance for the one time charge of Rs "
                        + money(ACTIVATION_CHARGE));
            }
            me.balance = round(me.balance - ACTIVATION_CHARGE);
            service.paid = true;
            charged = "; Rs " + money(ACTIVATION_CHARGE) + " one time charge taken";
        }
        service.active = true;
        return Reply.ok("Money transfer service activated" + charged);
    }

    private static MoneyService service(User user) {
        for (MoneyService s : services()) {
            if (s.userId == user.id) {
                return s;
            }
        }
        return null;
    }

    private static MoneySender activeSender(String mobile) {
        for (MoneySender s : senders()) {
            if (s.active && s.mobile.equals(mobile)) {
                return s;
            }
        }
        return null;
    }

    private static MoneyBeneficiary beneficiary(int id) {
        for (MoneyBeneficiary b : beneficiaries()) {
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

    private static MoneyBankAccount bankAccount(String accountNo) {
        for (MoneyBankAccount a : bankAccounts()) {
            if (a.accountNo.equals(accountNo)) {
                return a;
            }
        }
        return null;
    }

    private static boolean isDefaultIfsc(String ifsc) {
        for (MoneyBank bank : banks()) {
            if (bank.ifsc.equalsIgnoreCase(ifsc)) {
                return true;
            }
        }
        return false;
    }

    /** Replaces any pending OTP for the same purpose and record with a new one. */
    private static void issueOtp(String mobile, String purpose, int senderId, int beneficiaryId,
            int moneyTransferId) {
        for (Iterator<MoneyOtp> it = otps().iterator(); it.hasNext(); ) {
            MoneyOtp o = it.next();
            if (o.purpose.equals(purpose) && o.senderId == senderId
                    && o.beneficiaryId == beneficiaryId && o.moneyTransferId == moneyTransferId) {
                it.remove();
            }
        }
        MoneyOtp otp = new MoneyOtp();
        otp.mobile = mobile;
        otp.purpose = purpose;
        otp.otp = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        otp.senderId = senderId;
        otp.beneficiaryId = beneficiaryId;
        otp.moneyTransferId = moneyTransferId;
        otps().add(otp);
        System.err.println("stubserver: OTP " + otp.otp + " for " + mobile + " (" + purpose + ")");
    }

    /** A required id field; FAILURE when it is not a number. */
    private static int id(Call call, String key) {
        int id = optionalId(call, key);
        if (id < 0) {
            throw new Failed("Invalid " + key);
        }
        return id;
    }

    /** An id field (number or numeric string), or -1 when absent or not a number. */
    private static int optionalId(Call call, String key) {
        try {
            return Integer.parseInt(call.field(key).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
