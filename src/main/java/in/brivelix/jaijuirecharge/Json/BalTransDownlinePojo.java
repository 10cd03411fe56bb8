/*
 * Holds one record that Gson parses from JSON, with "Regid" and "MobileNumber" read as strings;
 * each field stays null when its key is absent.
 */
package in.brivelix.jaijuirecharge.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class  BalTransDownlinePojo  {
    @SerializedName("Regid")
    @Expose
    private String regId;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getRegId() {
        return regId;
    }
}
