package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * STAND-IN, not part of the app: the stub web service's balance and report endpoints (balance
 * transfer, reverse and wallet transfer between users, the parent for a balance request, the
 * commission structure, the transfer and recharge reports, and disputes on a recharge).
 * Transfers are kept in the table "transfers", complaints in "complaints"; the recharge reports
 * read the table "recharges" that the recharge endpoints write.
 */
final class BalanceEndpoints {

    /** The user types that transfer balance to their downline; every other type's transfer is a wallet transfer. */
    private static final String[] BALANCE_TRANSFER_TYPES = {"ADMIN", "Distributor"};

    private BalanceEndpoints() {
    }

    static void register(WebService ws) {
        ws.add("DownlineReport.asmx/DownlineMember", BalanceEndpoints::downlineMember);
        ws.add("BalanceTransfer.asmx/BalTransfer", BalanceEndpoints::balTransfer);
        ws.add("BalanceReverse.asmx/BalReverse", BalanceEndpoints::balReverse);
        ws.add("BalanceRequest.asmx/RequestSender", BalanceEndpoints::requestSender);
        ws.add("BalanceTransfer.asmx/WalletReceiver", BalanceEndpoints::walletReceiver);
        ws.add("CommisionStructure.asmx/SelectCommissionReport", BalanceEndpoints::commissionReport);
        ws.add("Balancetransferreport.asmx/BalanceTransfer", c -> transferReport(c, "sent"));
        ws.add("Balancetransferreport.asmx/WalletTransfer", c -> transferReport(c, "wallet"));
        ws.add("Balancetransferreport.asmx/BalanceReceive", c -> transferReport(c, "received"));
        ws.add("DateWiseReport.asmx/RechargeReport", BalanceEndpoints::dateWiseReport);
        ws.add("quicksearch.asmx/SearchNumber", BalanceEndpoints::searchNumber);
        ws.add("complaint.asmx/ComplaintInsert", BalanceEndpoints::complaintInsert);
    }

    static List<Transfer> transfers() {
        return Data.list("transfers", Transfer.class);
    }

    static List<Complaint> complaints() {
        return Data.list("complaints", Complaint.class);
    }

    static List<Recharge> recharges() {
        return Data.list("recharges", Recharge.class);
    }

    /** Everybody below the user in the tree (children, their children, ...), by id. */
    static List<User> downline(User top) {
        List<User> below = new ArrayList<>();
        for (User user : Data.users()) {
            for (User up = user.parent(); up != null; up = up.parent()) {
                if (up.id == top.id) {
                    below.add(user);
                    break;
                }
            }
        }
        return below;
    }

    /** Request "". SUCCESS: the caller's downline as DownlineListPojo rows. */
    static Reply downlineMember(Call call) {
        User me = call.caller();
        List<Object> rows = new ArrayList<>();
        for (User user : downline(me)) {
            User parent = user.parent();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("UserID", user.id);
            row.put("UserName", user.userName);
            row.put("MobileNumber", user.mobile);
            row.put("UserType", user.type);
            row.put("ParentID", user.parentId);
            row.put("ParentName", parent.name);
            row.put("ParentRole", parent.type);
            row.put("CurrentBalance", user.balance);
            rows.add(row);
        }
        if (rows.isEmpty()) {
            return Reply.fail("No downline member found");
        }
        return Reply.okJson(rows);
    }

    /**
     * Request {"SenderID","ReceiverID","Amount","Type","RequestID","SenderOpeningBalance","Remark",
     * "RechargePin"}: moves the amount from the caller to the receiver, a member of the caller's
     * downline; from a user who is neither ADMIN nor Distributor it is a wallet transfer to any
     * other user.
     */
    static Reply balTransfer(Call call) {
        User me = call.caller();
        if (!String.valueOf(me.id).equals(call.field("SenderID"))) {
            throw new Failed("Invalid sender");
        }
        checkPin(me, call.field("RechargePin"));
        boolean wallet = !isBalanceTransferType(me);
        User receiver = userById(call.field("ReceiverID"));
        if (receiver == null) {
            throw new Failed("Please select a valid member");
        }
        if (receiver.id == me.id) {
            throw new Failed("User cannot transfer balance to self account");
        }
        if (!wallet && !downline(me).contains(receiver)) {
            throw new Failed("Member is not in your downline");
        }
        double amount = amount(call.field("Amount"));
        if (amount > me.balance) {
            throw new Failed("Insufficient balance");
        }
        Transfer transfer = move(me, receiver, amount, wallet ? "W" : "T", call.field("Remark"));
        return Reply.ok("Rs. " + money(amount) + " transferred to " + receiver.name + ". Transaction ID "
                + transfer.id);
    }

    /**
     * Request {"SenderID" (the member),"ReceiverID" (the caller),"Amount","Type","RequestID",
     * "SenderOpeningBalance","RechargePin","ParentID"}: pulls the amount back from a member of the
     * caller's downline to the caller.
     */
    static Reply balReverse(Call call) {
        User me = call.caller();
        if (!String.valueOf(me.id).equals(call.field("ReceiverID"))) {
            throw new Failed("Invalid receiver");
        }
        checkPin(me, call.field("RechargePin"));
        User member = userById(call.field("SenderID"));
        if (member == null || !downline(me).contains(member)) {
            throw new Failed("Member is not in your downline");
        }
        double amount = amount(call.field("Amount"));
        if (amount > member.balance) {
            throw new Failed("Insufficient balance in member account");
        }
        Transfer transfer = move(member, me, amount, "RE", null);
        return Reply.ok("Rs. " + money(amount) + " reversed from " + member.name + ". Transaction ID "
                + transfer.id);
    }

    /** Request {"UserID"}. SUCCESS: [{"UserID","UserName"}] of the caller's parent. */
    static Reply requestSender(Call call) {
        User me = call.caller();
        User parent = me.parent();
        if (parent == null) {
            throw new Failed("No parent to request balance from");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("UserID", parent.id);
        row.put("UserName", parent.userName);
        List<Object> rows = new ArrayList<>();
        rows.add(row);
        return Reply.okJson(rows);
    }

    /** Request {"MobileNumber": mobile number or user name}. SUCCESS: [{"UserID","Name","MobileNumber"}]. */
    static Reply walletReceiver(Call call) {
        call.caller();
        String contact = call.field("MobileNumber");
        contact = contact == null ? "" : contact.trim();
        List<Object> rows = new ArrayList<>();
        for (User user : Data.users()) {
            if (user.mobile.equals(contact) || user.userName.equalsIgnoreCase(contact)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("UserID", user.id);
                row.put("Name", user.name);
                row.put("MobileNumber", user.mobile);
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            throw new Failed("No user found with this mobile number or user name");
        }
        return Reply.okJson(rows);
    }

    /** Request "". SUCCESS: [{"ServiceName","OperatorName","RetailerCommission","DistCommission"}]. */
    static Reply commissionReport(Call call) {
        call.caller();
        List<Object> rows = new ArrayList<>();
        for (Commission commission : Data.list("commissions", Commission.class)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ServiceName", commission.service);
            row.put("OperatorName", commission.operator);
            row.put("RetailerCommission", commission.retailer);
            row.put("DistCommission", commission.distributor);
            rows.add(row);
        }
        return Reply.okJson(rows);
    }

    /**
     * Request "". SUCCESS: the caller's transfers, newest first, as BalanceTransferReportPojo rows
     * with the caller's own opening and closing balance: "sent" = balance transfers the caller made
     * (and reverses taken from the caller), "wallet" = wallet transfers the caller made, "received"
     * = everything the caller received. No rows: SUCCESS "Data not available" (the app shows it).
     */
    static Reply transferReport(Call call, String which) {
        User me = call.caller();
        List<Object> rows = new ArrayList<>();
        List<Transfer> newestFirst = new ArrayList<>(transfers());
        Collections.reverse(newestFirst);
        for (Transfer t : newestFirst) {
            boolean sent = t.senderId == me.id;
            boolean listed = "received".equals(which) ? t.receiverId == me.id
                    : sent && ("W".equals(t.kind) == "wallet".equals(which));
            if (!listed) {
                continue;
            }
            User sender = Data.user(t.senderId);
            User receiver = Data.user(t.receiverId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("OpeningBalance", sent ? t.senderOpening : t.receiverOpening);
            row.put("ClosingBalance", sent ? t.senderClosing : t.receiverClosing);
            row.put("DOC", t.doc);
            row.put("Receiver", receiver.name);
            row.put("Sender", sender.name);
            row.put("Amount", Math.round(t.amount));
            rows.add(row);
        }
        if (rows.isEmpty()) {
            return Reply.ok("Data not available");
        }
        return Reply.okJson(rows);
    }

    /**
     * Request {"Date","ToDate"} ("dd/MM/yyyy"). SUCCESS: the recharges of the caller and the users
     * below made between the two days (both included), newest first.
     */
    static Reply dateWiseReport(Call call) {
        User me = call.caller();
        Date from = day(call.field("Date"));
        Date to = day(call.field("ToDate"));
        if (from == null || to == null) {
            throw new Failed("Please select valid dates");
        }
        long end = to.getTime() + 24L * 60 * 60 * 1000;
        List<Recharge> found = new ArrayList<>();
        for (Recharge recharge : rechargesOf(me)) {
            long time = time(recharge);
            if (time >= from.getTime() && time < end) {
                found.add(recharge);
            }
        }
        if (found.isEmpty()) {
            throw new Failed("Data not available");
        }
        return Reply.okJson(found);
    }

    /**
     * Request {"ConsumerNo"}. SUCCESS: the recharges of the caller and the users below to that
     * number, newest first.
     */
    static Reply searchNumber(Call call) {
        User me = call.caller();
        String number = call.field("ConsumerNo");
        List<Recharge> found = new ArrayList<>();
        for (Recharge recharge : rechargesOf(me)) {
            if (recharge.consumerNumber.equals(number == null ? "" : number.trim())) {
                found.add(recharge);
            }
        }
        if (found.isEmpty()) {
            throw new Failed("No recharge found for " + number);
        }
        return Reply.okJson(found);
    }

    /**
     * Request {"UserID","OperatorID","Amount","RechargeID","Description","Subject","CustomerNumber"}:
     * stores a complaint on one of the caller's successful recharges (one per recharge); the recharge
     * is then no longer open to dispute.
     */
    static Reply complaintInsert(Call call) {
        User me = call.caller();
        Recharge recharge = null;
        for (Recharge r : recharges()) {
            if (String.valueOf(r.rechargeId).equals(call.field("RechargeID")) && r.userId == me.id) {
                recharge = r;
            }
        }
        if (recharge == null) {
            throw new Failed("Recharge not found");
        }
        if (!"SUCCESS".equalsIgnoreCase(recharge.status) || !recharge.isDispute) {
            throw new Failed("A complaint cannot be raised on this recharge");
        }
        Complaint complaint = new Complaint();
        complaint.id = Data.nextId();
        complaint.rechargeId = recharge.rechargeId;
        complaint.operatorId = call.field("OperatorID");
        complaint.amount = call.field("Amount");
        complaint.customerNumber = call.field("CustomerNumber");
        complaint.subject = call.field("Subject");
        complaints().add(complaint);
        recharge.isDispute = false;
        return Reply.ok("Complaint registered. Ticket number " + complaint.id);
    }

    private static boolean isBalanceTransferType(User user) {
        for (String type : BALANCE_TRANSFER_TYPES) {
            if (type.equalsIgnoreCase(user.type)) {
                return true;
            }
        }
        return false;
    }

    /** The app sends the PIN as a number, so "0123" arrives as 123. */
    private static void checkPin(User user, String sent) {
        try {
            if (sent != null && Integer.parseInt(sent.trim()) == Integer.parseInt(user.pin)) {
                return;
            }
        } catch (NumberFormatException e) {
            // falls through to the failure below
        }
        throw new Failed("Invalid mPin");
    }

    private static User userById(String id) {
        try {
            return id == null ? null : Data.user(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double amount(String text) {
        double amount;
        try {
            amount = Double.parseDouble(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            throw new Failed("Please enter a valid amount");
        }
        if (!(amount > 0) || Double.isInfinite(amount)) {
            throw new Failed("Please enter a valid amount");
        }
        return amount;
    }

    private static Transfer move(User from, User to, double amount, String kind, String remark) {
        Transfer t = new Transfer();
        t.id = Data.nextId();
        t.kind = kind;
        t.senderId = from.id;
        t.receiverId = to.id;
        t.amount = amount;
        t.senderOpening = from.balance;
        t.receiverOpening = to.balance;
        from.balance -= amount;
        to.balance += amount;
        t.senderClosing = from.balance;
        t.receiverClosing = to.balance;
        t.remark = remark;
        t.doc = now();
        transfers().add(t);
        return t;
    }

    /** The recharges of the user and of everybody below, newest first. */
    private static List<Recharge> rechargesOf(User me) {
        List<User> users = downline(me);
        users.add(me);
        List<Recharge> mine = new ArrayList<>();
        for (Recharge recharge : recharges()) {
            for (User user : users) {
                if (recharge.userId == user.id) {
                    mine.add(recharge);
                }
            }
        }
        mine.sort((a, b) -> Long.compare(time(b), time(a)));
        return mine;
    }

    /** The time of a recharge: its own, else read from DOC (seeded recharges). */
    private static long time(Recharge recharge) {
        if (recharge.time != 0) {
            return recharge.time;
        }
        try {
            return format("dd/MM/yyyy HH:mm:ss").parse(recharge.doc).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    private static Date day(String text) {
        if (text == null) {
            return null;
        }
        try {
            SimpleDateFormat format = format("dd/MM/yyyy");
            format.setLenient(false);
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String now() {
        return format("dd/MM/yyyy HH:mm:ss").format(new Date());
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
