/*
 * Reads only the "CurrentBalance" key from JSON via Gson as a Double, which is null when the key
 * is absent.
 */
package in.brivelix.jaijuirecharge.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetBalancePojo {
    @SerializedName("CurrentBalance")
    @Expose
    private Double currentBalance;

    public Double getCurrentBalance() {
        return currentBalance;
    }
}
