package stubserver;

/**
 * STAND-IN, not part of the app: a notification of the stub web service (seed.json
 * "notifications"), shown to every user; the last one is the newest.
 */
public final class Notification {
    public String text;
}
