/*
 * Holds a display name, a value string and an icon resource id; Operator builds its icon-bearing
 * picker lists from these.
 */
package in.brivelix.jaijuirecharge.Recharge;

public class ItemData {

    Integer icon;
    String name,value;

    public Integer getIcon() {
        return icon;
    }

    public ItemData(String name, String value, Integer image){
        this.name=name;
        this.icon=image;
        this.value=value;
    }
    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
