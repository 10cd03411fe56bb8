/*
 * Gson target mapping a JSON "data" array to a list of field-less Datum entries.
 */
package in.brivelix.jaijuirecharge.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserList {

    @SerializedName("data")
    public List<Datum> datumList = new ArrayList<>();

    public class Datum {

    }
}
