/*
 * Keeps the current money transfer sender's mobile number and name in static fields.
 */
package in.brivelix.jaijuirecharge.UserDatapkg;

public class iMoneyTransferUserDetails {

    public static String senderMobile;
    public static String senderName;
}
