/*
 * Holds the app's manifest permission names; the nested permission class declares none.
 */
package in.brivelix.jaijuirecharge;

@SuppressWarnings("ALL")
public final class Manifest {
    public static final class permission {
    }
}
