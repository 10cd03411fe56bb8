package stubserver;

/**
 * STAND-IN, not part of the app: a free sign-up of the stub web service waiting for its OTP
 * (table "pendingUsers", made at run time by FreeUserRegistration.asmx/UserRegistration). There is
 * no SMS: the OTP is kept here, where tests and the start read it. VerifyOTP with the right OTP
 * turns it into a User (user name = mobile) and removes it.
 */
public final class PendingUser {
    public int id;
    public String name;
    public String email;
    public String mobile;
    public String password;
    public String pin;
    public String otp;
}
