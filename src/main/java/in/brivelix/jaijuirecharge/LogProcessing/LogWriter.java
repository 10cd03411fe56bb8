/*
 * Wraps android.util.Log. Each error, info or debug call is dropped unless enabled is true and
 * isValid accepts both the tag and the message.
 */
package in.brivelix.jaijuirecharge.LogProcessing;

import android.util.Log;

public class LogWriter {

    /**
     * Package-private and true by default. Setting it to false turns all three log methods into
     * no-ops.
     */
    boolean enabled = true;

    /**
     * TAG must be non-null, because trim is called on it before any null check. A blank tag, a
     * null message or a whitespace-only message such as "  " (which trims to length 0) returns
     * false.
     */
    private boolean isValid(String TAG, String message){
        if(TAG.trim().length() <= 0){
            return false;
        }if(message == null){
            return false;
        }else if(message.trim().length() <= 0){
            return false;
        }else {
            return true;
        }
    }


    public void logError(String TAG, String message){
        if(enabled){
            if(isValid(TAG, message)){
                Log.e(TAG, message);
            }
        }
    }

    public void logInfo(String TAG, String message){
        if(enabled){
            if(isValid(TAG, message)){
                Log.i(TAG, message);
            }
        }
    }

    public void logDebug(String TAG, String message){
        if(enabled){
            if(isValid(TAG, message)){
                Log.d(TAG, message);
            }
        }
    }

}
