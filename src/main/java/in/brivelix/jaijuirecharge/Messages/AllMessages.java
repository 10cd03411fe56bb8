/*
 * Keeps the app's user-facing texts and fixed keywords in one place. The error texts,
 * promptPleaseEnter and appName are static and are read through the class name. Every other entry
 * is an instance field, so a caller such as ElectricityBill first creates an AllMessages object
 * and reads from it. Several entries are meant to be joined with other text rather than shown
 * alone.
 */
package in.brivelix.jaijuirecharge.Messages;

public class AllMessages {
    public static String errorGeneric="Something wrong";
    public static String errorWrongResponse="Wrong response";
    public static String errorDataUnavailable="Data not available";
    public static String errorNoNetwork="No network connection";
    public static String errorNoServerResponse="No response found from server";
    /**
     * Unlike promptEnterPrefix, this static prompt has no trailing space, so a label appended to
     * it needs its own separator.
     */
    public static String promptPleaseEnter="Please enter";
    public static String appName="Mobi Topup";
    /**
     * Same text as the static errorNoNetwork; ElectricityBill shows this instance copy in its
     * network toasts.
     */
    public String networkErrorText = "No network connection" ;
    /**
     * The role texts mix their casing, as in Customer against ADMIN, so a comparison with equals
     * matches only that exact spelling.
     */
    public String roleCustomer = "Customer" ;
    public String roleAdmin = "ADMIN" ;
    public String roleDistributor = "Distributor" ;
    public String roleApiUser = "APIUSER" ;
    public String websiteUrl = "http://www.mobitopup.example";
    public String roleRetailer = "Retailer" ;
    public String confirmPrompt = "Please Confirm" ;
    public String cancelLabel = "Cancel" ;
    /**
     * Holds only the scheme part of a URL, with no host.
     */
    public String httpPrefix = "http://" ;
    public String waitPrompt = "Please wait..." ;
    public String dataNotFound = "Data not found" ;
    /**
     * Ends in a space so a label can follow directly: ElectricityBill appends "12 digit consumer
     * number" to give "Please enter 12 digit consumer number".
     */
    public String promptEnterPrefix = "Please enter " ;
    /**
     * Takes one %s for String.format; for example, formatting it with "operator" gives "Please
     * select operator", the same text as selectOperatorPrompt.
     */
    public String selectFormat = "Please select %s" ;
    public String oldMpinLabel = "Old mPin" ;
    public String newMpinLabel = "New mPin" ;
    public String selectOperatorPrompt = "Please select operator" ;
    public String confirmPinLabel = "Confirm Pin" ;
    public String oldPasswordLabel = "Old Password" ;
    public String newPasswordLabel = "New Password" ;
    public String confirmPasswordLabel = "Confirm Password" ;
    public String pinMismatchMessage = "Pin do not match" ;
    public String passwordMismatchMessage = "Password do not match" ;
    public String downlineUserLabel = "Downline User" ;
    public String balanceRequestLabel = "Balance Request" ;
    public String balanceTransferLabel = "Balance Transfer" ;
    public String balanceReverseLabel = "Balance Reverse" ;
    public String cashLabel = "Cash" ;
    public String creditLabel = "Credit" ;
    public String mpinLabel = "mPin" ;
    public String numberFormatError = "Number is not in format" ;
    public String partnerType = "partner" ;
    public String datacardType = "Datacard" ;
    public String mobileType = "mobile" ;
    public String selectKeyword = "select" ;
    public String lowBalanceMessage = "Your current balance is lower than recharge amount." ;
    public String postpaidType = "postpaid" ;
    public String resetPasswordLabel = "Reset Password" ;
    public String selectPayModePrompt = "Please select pay mode" ;
    public String bankTransferLabel = "Bank Transfer" ;
    public String cashDepositLabel = "Cash Deposit in Bank" ;
    public String commissionStructureLabel = "Commission Structure";
    public String rechargeInProgressMessage = "Recharge in process";
    /**
     * User types whose menu hides activation and transfers; minimalMenuType also hides the reports.
     */
    public String noActivationType = "NoActivation" ;
    public String minimalMenuType = "MinimalMenu" ;


}
