/*
 * Supplies the fixed lists behind the recharge pickers as pairs of a display name and an id
 * string. Every list except getRechargeTypes starts with a placeholder entry whose value is "-1".
 * operatorsFor instead filters operatorPojos, a shared static list that starts empty, so it
 * returns only its placeholder until something adds entries. Every call builds a new list, so a
 * caller can change the list it gets without affecting later calls.
 */
package in.brivelix.jaijuirecharge.Recharge;

import in.brivelix.jaijuirecharge.Json.GetOperatorPojo;
import in.brivelix.jaijuirecharge.R;

import java.util.ArrayList;

public class Operator {

    /**
     * Created empty by the static block below; operatorsFor reads it on each call, so entries
     * added later appear in later results.
     */
    public static ArrayList<GetOperatorPojo> operatorPojos;
    static{
        operatorPojos=new ArrayList<>();
    }

    public static ArrayList<OperatorAPI> operatorsFor(String serviceName) {
        ArrayList<OperatorAPI> operators = new ArrayList<>();
        operators.add(new OperatorAPI("-1","Select"));
        for(GetOperatorPojo getOperatorPojo:operatorPojos){
            // The match ignores case: with one entry whose service name is "mobile", a call for
            // "Mobile" returns the Select placeholder plus that operator, with its id turned into
            // a string.
            if(getOperatorPojo.getServiceName().equalsIgnoreCase(serviceName))
                operators.add(new OperatorAPI(getOperatorPojo.getOperatorId().toString(),getOperatorPojo.getOperatorName()));
        }
        return operators;
    }
    /**
     * Several names share an icon, and one display name ends in a space, so compare entries by
     * value rather than by name.
     */
    public static ArrayList<ItemData> getOperatorItems()

    {
        ArrayList<ItemData> itemarrray=new ArrayList<>();
        itemarrray.add(new ItemData("Select Operator", "-1", R.mipmap.operater));

        itemarrray.add(new ItemData("AIRTEL", "2", R.mipmap.airtel));
        itemarrray.add(new ItemData("IDEA", "6", R.mipmap.idea));
        itemarrray.add(new ItemData("VODAFONE", "21", R.mipmap.vodafone));
        itemarrray.add(new ItemData("BSNL STV", "37", R.mipmap.bsnl));
        itemarrray.add(new ItemData("BSNL TOPUP", "7", R.mipmap.bsnl));
        itemarrray.add(new ItemData("SUN DIRECT ", "17", R.mipmap.sundirect));
        itemarrray.add(new ItemData("TATA INDICOM", "18", R.mipmap.indicom));
        itemarrray.add(new ItemData("DOCOMO", "1", R.mipmap.docomo));
        itemarrray.add(new ItemData("DOCOMO SPECIAL", "39", R.mipmap.docomo));
        itemarrray.add(new ItemData("TELENOR TOPUP", "3", R.mipmap.uninor));
        itemarrray.add(new ItemData("TELENOR STV", "20", R.mipmap.uninor));
        itemarrray.add(new ItemData("AIRCEL", "22", R.mipmap.aircel));
        itemarrray.add(new ItemData("JIO", "15", R.mipmap.jio));
        itemarrray.add(new ItemData("MTNL TOPUP", "26", R.mipmap.mtnl));
        itemarrray.add(new ItemData("MTNL MUMBAI", "16", R.mipmap.mtnl));
        itemarrray.add(new ItemData("MTS", "13", R.mipmap.mts));
        return itemarrray;
    }
    /**
     * ElectricityBill's service spinner shows this list, and its validateInput rejects the index-0
     * placeholder.
     */
    public static  ArrayList<Data> getServiceItems()

    {
        ArrayList<Data> itemarrray=new ArrayList<>();
        itemarrray.add(new Data("Select Service","-1"));
        itemarrray.add(new Data("MSEB","14"));
        return itemarrray;
    }
    //get Role..
    public static ArrayList<Data> getRoleItems(){

        ArrayList<Data> itemarrray = new ArrayList<>();
        itemarrray.add(new Data("Select Role", "-1"));
        itemarrray.add(new Data("RETAILER", "3"));
        itemarrray.add(new Data("DISTRIBUTOR", "2"));
        itemarrray.add(new Data("API USER", "4"));

        return itemarrray;

    }
     /**
      * ElectricityBill takes billingCycle from the selected item's displayed text, so the value
      * fields in this list are not what it sends.
      */
     public static  ArrayList<Data> getCycleItems() {
           ArrayList<Data> itemarrray=new ArrayList<>();
        itemarrray.add(new Data("Select cycle","-1"));
        itemarrray.add(new Data("01","1"));
        itemarrray.add(new Data("02","1"));
        itemarrray.add(new Data("03","1"));
        itemarrray.add(new Data("04","1"));
        itemarrray.add(new Data("06","1"));
        itemarrray.add(new Data("07","1"));
        itemarrray.add(new Data("08","1"));
        itemarrray.add(new Data("09","1"));
        return itemarrray;
    }

    /**
     * Unlike the static lists, this one needs an Operator instance and has no placeholder, so
     * index 0 is a real type.
     */
    public ArrayList<OperatorAPI> getRechargeTypes() {
        ArrayList<OperatorAPI> types=new ArrayList<>();
        types.add(new OperatorAPI("1","Mobile"));
        types.add(new OperatorAPI("2","DTH"));
        types.add(new OperatorAPI("3","Datacard"));
        types.add(new OperatorAPI("4","Postpaid"));
        types.add(new OperatorAPI("14","Electricity"));
        types.add(new OperatorAPI("16","Insurance"));
        return types;
    }

    /**
     * Needs an instance, unlike getOperatorItems, but follows the same placeholder pattern; its
     * one real entry's value is the same literal that ElectricityBill.payBill passes first.
     */
    public ArrayList<ItemData> getElectricityOperators() {
        ArrayList<ItemData> itemarrray=new ArrayList<>();
        itemarrray.add(new ItemData("Select Operator", "-1", R.mipmap.operater));

        itemarrray.add(new ItemData("MSEB", "1009", R.mipmap.mseb));
        return itemarrray;
    }

}
