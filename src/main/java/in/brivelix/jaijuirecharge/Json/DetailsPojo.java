/*
 * Maps a user's ID, name and mobile number from JSON via Gson into read-only fields.
 */
package in.brivelix.jaijuirecharge.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetailsPojo {
    /**
     * This is boxed, so it is null when "UserID" is missing, and unboxing it to int would then
     * throw.
     */
    @SerializedName("UserID")
    @Expose
    private Integer userId;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public Integer getUserId() {
        return userId;
    }
}
