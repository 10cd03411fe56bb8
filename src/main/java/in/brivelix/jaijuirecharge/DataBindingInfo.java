/*
 * Empty class in the app package, with all warnings suppressed.
 */
package in.brivelix.jaijuirecharge;

@SuppressWarnings("ALL")
public class DataBindingInfo {

}
