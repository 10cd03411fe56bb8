package stubserver;

import java.security.SecureRandom;

/**
 * STAND-IN, not part of the app: a user of the stub web service (seed.json "users"). Users form a
 * tree through parentId (0 for the top ADMIN). type is one of the app's role names: ADMIN,
 * Distributor, Retailer, APIUSER.
 */
public final class User {

    private static final SecureRandom RANDOM = new SecureRandom();

    public int id;
    public String userName;
    public String password;
    /** The recharge/transaction PIN. */
    public String pin;
    public String mobile;
    public String email;
    public String name;
    public String type;
    public int parentId;
    public double balance;

    /** The token of the latest login; null until one. Not seeded. */
    transient String token;

    /** The parent user, or null for the top of the tree. */
    public User parent() {
        return Data.user(parentId);
    }

    /** Issues a new random token for this user (the previous one stops working) and returns it. */
    public String issueToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        token = sb.toString();
        return token;
    }
}
