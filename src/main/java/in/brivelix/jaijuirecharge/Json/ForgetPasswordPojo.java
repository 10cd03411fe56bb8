/*
 * Declares an empty class, so Gson maps no JSON keys into it.
 */
package in.brivelix.jaijuirecharge.Json;

public class ForgetPasswordPojo {
}
