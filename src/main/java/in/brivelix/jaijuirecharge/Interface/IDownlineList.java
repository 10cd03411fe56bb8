package in.brivelix.jaijuirecharge.Interface;

/**
 * Marks the downline list screen; no task calls it.
 */
public interface IDownlineList {
}
