package stubserver;

/**
 * STAND-IN, not part of the app: a service of the stub web service (seed.json "services"), as
 * UserActivation.asmx/SelectServices lists them; id is the number the app's service check boxes
 * send.
 */
public final class Service {
    public String name;
}
