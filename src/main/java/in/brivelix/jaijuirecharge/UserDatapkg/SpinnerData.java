/*
 * Holds fixed label lists for drop-down choices in public static arrays, read directly without
 * creating an instance.
 */
package in.brivelix.jaijuirecharge.UserDatapkg;

public class SpinnerData {

    public static String[] transactionTypes = new String[]{"Debit", "Credit"};
    public static String[] statuses = new String[]{"Pending", "Accepted", "Rejected"};
    public static String[] paymentModes = new String[]{"Cash", "Bank Transfer", "Cash Deposit in Bank"};
    public static String[] transferTypes = new String[]{"Transfer", "Receive"};
    /**
     * The first entry is a prompt label rather than an operator.
     */
    public static String[] operators = new String[]{"Select Operator", "MSEB"};
    public static String[] paymentModesWithCredit = new String[]{"Cash", "Bank Transfer", "Cash Deposit in Bank", "Credit"};
    /**
     * dayRanges and dayValues both have five entries and line up by index, e.g. index 3 is "Five
     * Days" in one and "5" in the other, while "Select Day" pairs with "-1".
     */
    public static String dayRanges[] = new String[]{"Select Day", "Today", "Two Days", "Five Days", "Ten Days"};
    public static String dayValues[] = new String[]{"-1", "0", "1", "5", "9"};

    public static String[] complaintTypes = new String[]{"Subject", "Prepaid Complaint", "Postpaid Complaint", "DTH Complaint", "Other Complaint"};

    //imps and neft transfer modes

    public static String[] transferModes = new String[]{"IMPS", "NEFT"};



}
