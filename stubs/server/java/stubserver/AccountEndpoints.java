package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN, not part of the app: the stub web service's account endpoints: change and reset of the
 * password or PIN (AsyncTasks/ChangePasswordAsync, ChangePinAsync, ForgetPasswordAsync,
 * ForgetPinAsync), the free sign-up with its OTP (FreeUserRegistrationAsync, VerifyOtpAsync) and
 * the activation of a downline user (ActivationAsync, GetServicesAsync). No SMS is sent: a reset
 * answers the new secret in its message, and a sign-up's OTP is kept in the table "pendingUsers"
 * (PendingUser.otp).
 */
final class AccountEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountEndpoints() {
    }

    static void register(WebService ws) {
        ws.add("ChangePassword.asmx/UpdatePassword", AccountEndpoints::updatePassword);
        ws.add("update.asmx/UpdatePin", AccountEndpoints::updatePin);
        ws.add("ForgotPassword.asmx/ResetPassword", AccountEndpoints::resetPassword);
        ws.add("Update.asmx/ResetPin", AccountEndpoints::resetPin);
        ws.add("FreeUserRegistration.asmx/UserRegistration", AccountEndpoints::freeRegistration);
        ws.add("FreeUserRegistration.asmx/VerifyOTP", AccountEndpoints::verifyOtp);
        ws.add("UserActivation.asmx/SelectServices", AccountEndpoints::selectServices);
        ws.add("UserActivation.asmx/UserRegistration", AccountEndpoints::activateUser);
    }

    /** The pending sign-ups, each with its OTP. */
    private static List<PendingUser> pendingUsers() {
        return Data.list("pendingUsers", PendingUser.class);
    }

    /** Request {"OldPassword","Password"}, Keydata of the caller. */
    static Reply updatePassword(Call call) {
        User me = call.caller();
        String newPassword = call.field("Password");
        if (!me.password.equals(call.field("OldPassword"))) {
            return Reply.fail("Old password is incorrect");
        }
        if (newPassword == null || newPassword.trim().isEmpty()) {
            return Reply.fail("Please enter new password");
        }
        me.password = newPassword;
        return Reply.ok("Password changed successfully");
    }

    /** Request {"OldRechargePin","RechargePin"}, Keydata of the caller. */
    static Reply updatePin(Call call) {
        User me = call.caller();
        String newPin = call.field("RechargePin");
        if (!me.pin.equals(call.field("OldRechargePin"))) {
            return Reply.fail("Old PIN is incorrect");
        }
        if (newPin == null || newPin.trim().isEmpty()) {
            return Reply.fail("Please enter new PIN");
        }
        me.pin = newPin;
        return Reply.ok("PIN changed successfully");
    }

    /**
     * Request {"MobileNo"}; Keydata may be empty (login screen). Sets a new password for the user
     * with that mobile and answers it. The FAILURE body is plain: the app shows it undecrypted.
     */
    static Reply resetPassword(Call call) {
        User user = userByMobile(call.field("MobileNo"));
        if (user == null) {
            return Reply.fail("Mobile number is not registered").plain();
        }
        user.password = digits(6);
        return Reply.ok("Your password has been reset. Your new password is " + user.password);
    }

    /** Request {"MobileNo"}. Sets a new PIN for the user with that mobile and answers it. */
    static Reply resetPin(Call call) {
        User user = userByMobile(call.field("MobileNo"));
        if (user == null) {
            return Reply.fail("Mobile number is not registered");
        }
        user.pin = digits(4);
        return Reply.ok("Your PIN has been reset. Your new PIN is " + user.pin);
    }

    /**
     * Request {"Name","EmailId","DateOfBirth","MobileNo","Password","Gender","RechargePin"}, no
     * Keydata. Keeps a pending user with a new OTP (replacing an earlier sign-up of the same
     * mobile). SUCCESS: {"UserID","Message"} as GetOtpActivity reads it.
     */
    static Reply freeRegistration(Call call) {
        String mobile = call.field("MobileNo");
        if (mobile == null || mobile.trim().isEmpty()) {
            return Reply.fail("Please enter mobile number");
        }
        mobile = mobile.trim();
        if (userByMobile(mobile) != null || Data.userByName(mobile) != null) {
            return Reply.fail("Mobile number is already registered");
        }
        for (Iterator<PendingUser> it = pendingUsers().iterator(); it.hasNext(); ) {
            if (it.next().mobile.equals(mobile)) {
                it.remove();
            }
        }
        PendingUser pending = new PendingUser();
        pending.id = Data.nextId();
        pending.name = call.field("Name");
        pending.email = call.field("EmailId");
        pending.mobile = mobile;
        pending.password = call.field("Password");
        pending.pin = call.field("RechargePin");
        pending.otp = digits(6);
        pendingUsers().add(pending);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("UserID", pending.id);
        reply.put("Message", "An OTP has been sent to " + mobile + ". Enter it to activate your account.");
        return Reply.okJson(reply);
    }

    /**
     * Request {"UserId","OTP"}, no Keydata. The right OTP makes the pending user a Retailer under
     * the top ADMIN who logs in with the mobile as user name.
     */
    static Reply verifyOtp(Call call) {
        PendingUser pending = null;
        for (PendingUser p : pendingUsers()) {
            if (String.valueOf(p.id).equals(call.field("UserId"))) {
                pending = p;
            }
        }
        if (pending == null || !pending.otp.equals(call.field("OTP"))) {
            return Reply.fail("Invalid OTP");
        }
        User user = new User();
        user.id = pending.id;
        user.userName = pending.mobile;
        user.password = pending.password;
        user.pin = pending.pin;
        user.mobile = pending.mobile;
        user.email = pending.email;
        user.name = pending.name;
        user.type = "Retailer";
        for (User u : Data.users()) {
            if (u.parentId == 0 && "ADMIN".equals(u.type)) {
                user.parentId = u.id;
            }
        }
        Data.users().add(user);
        pendingUsers().remove(pending);
        return Reply.ok("Your account is active. Log in with user name " + user.userName);
    }

    /** Request "", Keydata of the caller. SUCCESS: [{"ServiceName":str}]. */
    static Reply selectServices(Call call) {
        call.caller();
        List<Object> rows = new ArrayList<>();
        for (Service service : Data.list("services", Service.class)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ServiceName", service.name);
            rows.add(row);
        }
        return Reply.okJson(rows);
    }

    /**
     * Request {"UserTypeID","Name","ShopeName","MobileNo","Address","EmailId","Aadhar","Gst",
     * "PanNo","ParentID","Services","UserName","DateOfBirth","RechargePin"}, Keydata of the caller.
     * Creates a user of the chosen role under the caller (an ADMIN or API user activates any role
     * below it, a Distributor only retailers) with a new password, which the reply tells.
     */
    static Reply activateUser(Call call) {
        User me = call.caller();
        String typeId = call.field("UserTypeID");
        String type = "3".equals(typeId) ? "Retailer"
                : "2".equals(typeId) ? "Distributor"
                : "4".equals(typeId) ? "APIUSER" : null;
        if (type == null) {
            return Reply.fail("Please select role");
        }
        if (!"ADMIN".equalsIgnoreCase(me.type) && !"APIUSER".equalsIgnoreCase(me.type)
                && !("Distributor".equalsIgnoreCase(me.type) && "Retailer".equals(type))) {
            return Reply.fail("You cannot activate a " + type);
        }
        if (!String.valueOf(me.id).equals(call.field("ParentID"))) {
            return Reply.fail("Invalid parent");
        }
        String userName = call.field("UserName");
        String mobile = call.field("MobileNo");
        if (userName == null || userName.trim().isEmpty()) {
            return Reply.fail("Please enter user name");
        }
        if (Data.userByName(userName.trim()) != null) {
            return Reply.fail("User name already exists");
        }
        if (userByMobile(mobile) != null) {
            return Reply.fail("Mobile number is already registered");
        }
        User user = new User();
        user.id = Data.nextId();
        user.userName = userName.trim();
        user.password = digits(6);
        user.pin = call.field("RechargePin");
        user.mobile = mobile;
        user.email = call.field("EmailId");
        user.name = call.field("Name");
        user.type = type;
        user.parentId = me.id;
        Data.users().add(user);
        return Reply.ok("User " + user.userName + " activated as " + type + ". Password: " + user.password);
    }

    private static User userByMobile(String mobile) {
        for (User user : Data.users()) {
            if (mobile != null && user.mobile != null && user.mobile.equals(mobile.trim())) {
                return user;
            }
        }
        return null;
    }

    private static String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}
