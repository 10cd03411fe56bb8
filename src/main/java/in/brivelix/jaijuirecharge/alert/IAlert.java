/*
 * Marker interface with no methods, implemented by AlertImpl.
 */
package in.brivelix.jaijuirecharge.alert;

public interface IAlert {
}
