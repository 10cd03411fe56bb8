/*
 * Builds the key data sent with each request: the static UserInfo user id and token as JSON,
 * encrypted by Cryptography_Android.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;

import org.json.JSONObject;

public class KeyDataReader {
    public String getKeyData()
    {
        String keydata="";
        try {
            Cryptography_Android cryptography=new Cryptography_Android();
            JSONObject json=new JSONObject();
            json.put("UserID", UserInfo.userId);
            json.put("Token",UserInfo.token);

            keydata=cryptography.encrypt(json.toString());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // Returns the empty string when JSON building or encryption throws.
        return keydata;
    }
}
