/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package in.brivelix.jaijuirecharge.progressDialog;

public interface IPDialog {
}
