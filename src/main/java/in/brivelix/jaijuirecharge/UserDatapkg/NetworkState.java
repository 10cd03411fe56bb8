/*
 * Reports whether the device has a connected mobile or wifi network. It returns true if either is
 * in the CONNECTED state, and false otherwise, including when no ConnectivityManager is available.
 */
package in.brivelix.jaijuirecharge.UserDatapkg;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkState {
    public static boolean isNetworkConnected(Context context) {
        // The initial true is overwritten on every path below.
        boolean isConnected = true;
        ConnectivityManager cm =
                (ConnectivityManager)context .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // With wifi CONNECTED and mobile info null, the check below still gives true.
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A device without a mobile or wifi radio reports no info for it
            if( (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                    (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)){
                isConnected = true;
            } else {
                isConnected = false;
            }
        } else{
            isConnected = false;
        }
        return isConnected;
    }
}
