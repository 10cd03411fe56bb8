/*
 * Wraps a JSON reply whose only mapped key is Message. getMessage reads it back and returns null
 * when the key was absent.
 */
package in.brivelix.jaijuirecharge.Json.moneyTransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageResponsePojo {

    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

}
