/*
 * Reads only the "NotificationText" key from JSON via Gson as a read-only string.
 */
package in.brivelix.jaijuirecharge.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification {
    @SerializedName("NotificationText")
    @Expose
    private String  notificationText;

    public String getNotificationText() {
        return notificationText;
    }

}
