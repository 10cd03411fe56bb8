/*
 * Gson model of one bank entry. It is filled from the JSON keys bank_name and bank_sort_name, and
 * its fields are read only through the getters.
 */
package in.brivelix.jaijuirecharge.moneyTransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("bank_sort_name")
    @Expose
    private String bankSortName;
    @SerializedName("bank_name")
    @Expose
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public String getBankSortName() {
        return bankSortName;
    }

}
