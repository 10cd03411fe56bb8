package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN, not part of the app: one request to the stub web service. Parameters come from the URL
 * query (GET, or POST with a query) and from a form-encoded POST body; a body value wins. Request
 * and Keydata are decrypted on first use.
 */
public final class Call {

    private final Map<String, String> params = new HashMap<>();
    private String text;
    private JsonObject json;

    Call(String rawQuery, String body) {
        parse(rawQuery);
        parse(body);
    }

    private void parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** A parameter as sent (URL-decoded, not decrypted); null when absent. For plain fields. */
    public String param(String name) {
        return params.get(name);
    }

    /**
     * The decrypted Request: "" when it is absent or empty. Fails the call with "Invalid request"
     * when it cannot be decrypted (the app sends the text "null" when its encryption threw).
     */
    public String text() {
        if (text == null) {
            String request = param("Request");
            if (request == null || request.trim().isEmpty()) {
                text = "";
            } else {
                try {
                    text = Crypto.decrypt(request);
                } catch (Exception e) {
                    throw new Failed("Invalid request");
                }
            }
        }
        return text;
    }

    /** The decrypted Request as a JSON object ({} when empty); "Invalid request" when not one. */
    public JsonObject json() {
        if (json == null) {
            String t = text();
            try {
                json = t.isEmpty() ? new JsonObject() : new Gson().fromJson(t, JsonObject.class);
            } catch (RuntimeException e) {
                json = null;
            }
            if (json == null) {
                throw new Failed("Invalid request");
            }
        }
        return json;
    }

    /**
     * A field of the Request JSON as a string (numbers and booleans as written), null when absent
     * or JSON null.
     */
    public String field(String key) {
        JsonElement e = json().get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * The user Keydata names ({"UserID","Token"}), after checking the token a login issued. Fails
     * the call with "Invalid token" otherwise.
     */
    public User caller() {
        String keydata = param("Keydata");
        if (keydata != null && !keydata.trim().isEmpty()) {
            try {
                JsonObject key = new Gson().fromJson(Crypto.decrypt(keydata), JsonObject.class);
                JsonElement id = key == null ? null : key.get("UserID");
                JsonElement token = key == null ? null : key.get("Token");
                if (id != null && id.isJsonPrimitive() && token != null && token.isJsonPrimitive()) {
                    User user = Data.user(Integer.parseInt(id.getAsString().trim()));
                    if (user != null && user.token != null
                            && user.token.equals(token.getAsString())) {
                        return user;
                    }
                }
            } catch (Exception e) {
                // falls through to the failure below
            }
        }
        throw new Failed("Invalid token");
    }
}
