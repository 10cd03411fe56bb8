/*
 * An empty view interface, so implementing it requires no methods.
 */
package in.brivelix.jaijuirecharge.MainPackage;

public interface IMainView {
}
