/*
 * Shared base addresses and a support contact; each async task appends its endpoint path to
 * webServiceUrl.
 */
package in.brivelix.jaijuirecharge.AllInfo;

public class UrlClass {
    public static  String webServiceUrl="https://topup.example/WebServices/";
    public static  String siteUrl="https://topup.example";
    public static  String supportEmail="support@topup.example";
}
