package stubserver;

/**
 * STAND-IN, not part of the app: thrown by a handler (or by Call.caller/text/json) to answer the
 * request with FAILURE and this text, in the endpoint's key style and encrypted.
 */
public final class Failed extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public Failed(String text) {
        super(text);
    }
}
