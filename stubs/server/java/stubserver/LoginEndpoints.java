package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN, not part of the app: the stub web service's log-in, balance and notification
 * endpoints (AsyncTasks/LoginUserAsync, CheckBalanceAsync, ShowNotification).
 */
final class LoginEndpoints {

    /** The only UserType the app sends at log-in (AllMessages.partnerType). */
    static final String PARTNER = "partner";

    private LoginEndpoints() {
    }

    static void register(WebService ws) {
        ws.add("LoginUser.asmx/SelectUser", LoginEndpoints::selectUser);
        ws.add("LoginUser.asmx/SelectBalance", LoginEndpoints::selectBalance);
        ws.add("selectNotification.asmx/selectNotification", LoginEndpoints::selectNotification);
    }

    /**
     * Request {"UserName","Password","IpAddress","UserType"}, no Keydata. SUCCESS: an array with
     * one LoginResponcePojo record carrying a new token.
     */
    static Reply selectUser(Call call) {
        String userName = call.field("UserName");
        String password = call.field("Password");
        User user = userName == null ? null : Data.userByName(userName.trim());
        if (user == null || !user.password.equals(password)) {
            return Reply.fail("Invalid user name or password");
        }
        if (!PARTNER.equalsIgnoreCase(call.field("UserType"))) {
            return Reply.fail("Invalid user type");
        }
        User parent = user.parent();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("UserName", user.userName);
        row.put("UserID", user.id);
        row.put("ParentID", user.parentId);
        row.put("MobileNumber", user.mobile);
        row.put("EmailID", user.email);
        row.put("CurrentBalance", user.balance);
        row.put("UserType", user.type);
        row.put("Token", user.issueToken());
        row.put("Name", user.name);
        row.put("ParentName", parent == null ? "" : parent.name);
        List<Object> rows = new ArrayList<>();
        rows.add(row);
        return Reply.okJson(rows);
    }

    /** Request "", Keydata of the caller. SUCCESS: [{"CurrentBalance":number}]. */
    static Reply selectBalance(Call call) {
        User me = call.caller();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("CurrentBalance", me.balance);
        List<Object> rows = new ArrayList<>();
        rows.add(row);
        return Reply.okJson(rows);
    }

    /** Request "", Keydata of the caller. SUCCESS: [{"NotificationText":str}], oldest first. */
    static Reply selectNotification(Call call) {
        call.caller();
        List<Object> rows = new ArrayList<>();
        for (Notification notification : Data.notifications()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("NotificationText", notification.text);
            rows.add(row);
        }
        return Reply.okJson(rows);
    }
}
