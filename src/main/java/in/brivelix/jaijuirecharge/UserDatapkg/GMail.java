/*
 * Declares an empty public class with no fields or methods.
 */
package in.brivelix.jaijuirecharge.UserDatapkg;

public class GMail  {

}
