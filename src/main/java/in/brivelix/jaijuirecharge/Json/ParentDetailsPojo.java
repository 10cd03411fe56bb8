/*
 * Maps a parent user's numeric ID and user name from JSON via Gson, and each stays null when its
 * key is absent.
 */
package in.brivelix.jaijuirecharge.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParentDetailsPojo {
    @SerializedName("UserID")
    @Expose
    private Integer userId;
    @SerializedName("UserName")
    @Expose
    private String userName;

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
