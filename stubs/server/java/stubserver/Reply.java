package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN, not part of the app: a reply of the stub web service, sent as HTTP 200 with the bare
 * JSON envelope {"status":...,"body":...}. The body is the text encrypted as the app decrypts it,
 * unless plain() is called. The keys are "status"/"body", or "Status"/"Body" when capitalised()
 * is called on the endpoint's Route (WebService.add(...).capitalised()).
 */
public final class Reply {

    /** For reply bodies: keeps '=', '<' and '>' as they are instead of escaping them. */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    final String status;
    final String text;
    private boolean plain;

    private Reply(String status, String text) {
        this.status = status;
        this.text = text == null ? "" : text;
    }

    /** Status SUCCESS with this text as the body. */
    public static Reply ok(String text) {
        return new Reply("SUCCESS", text);
    }

    /** Status FAILURE with this text as the body. */
    public static Reply fail(String text) {
        return new Reply("FAILURE", text);
    }

    /** Status SUCCESS with the JSON of this object (a List, a Map, a record) as the body. */
    public static Reply okJson(Object value) {
        return new Reply("SUCCESS", GSON.toJson(value));
    }

    /** Sends the body as plain text, for the callers that read it without decrypting. */
    public Reply plain() {
        plain = true;
        return this;
    }

    String toJson(boolean caps) {
        Map<String, String> envelope = new LinkedHashMap<>();
        envelope.put(caps ? "Status" : "status", status);
        envelope.put(caps ? "Body" : "body", plain ? text : Crypto.encrypt(text));
        return GSON.toJson(envelope);
    }
}
