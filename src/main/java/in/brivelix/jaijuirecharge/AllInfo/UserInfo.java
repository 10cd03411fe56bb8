package in.brivelix.jaijuirecharge.AllInfo;

/**
 * The session of the logged-in user, filled at login or from the saved login at start.
 * The type names below are the server's user types; userType is compared with them.
 */
public class UserInfo {
    public static  String userType;
    public static  String userId;
    public static  String token;
    public static  String name;
    public static  String mobileNumber;
    public static  String userName;
    public static  String email;
    public static  String emailId;
    public static  String parentId;
    public static  String parentName;
    public static  String currentBalance;
    public static  String imei;
    public static  String userRole;
    public static  String user;
    public static  String loginUserName;
    public static  String loginPassword;
    public static  String currentUserName;
    public static  String currentPassword;
    public static  String userReference;
    public static  String ipAddress;
    public static  String loginMobile;
    public static  String password;
    public static  boolean loggedOut;
    public static  boolean isLoggedIn;
    public static  boolean sessionRestored;
    /**
     * Logging out opens the login screen while this is true.
     */
    public static  boolean openLoginOnLogout=true;

    public static  String retailerType="Retailer";
    public static  String distributorType="Distributor";
    public static  String masterDistributorType="MasterDistributor";
    public static  String noReportType="NoReport";
    public static  String noQuickSearchType="NoQuickSearch";
    /**
     * The two types that transfer balance to their downline (the others transfer wallet).
     */
    public static  String firstBalanceTransferType="ADMIN";
    public static  String secondBalanceTransferType="Distributor";
    /**
     * The type that only views a member's details on the balance-reverse screen.
     */
    public static  String role="Retailer";
}
