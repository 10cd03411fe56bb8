package in.brivelix.jaijuirecharge.Interface;

/**
 * Marks the login screen; no task calls it.
 */
public interface ILoginUser {
}
