/*
 * Declares the empty class Report, with no fields or methods.
 */
package in.brivelix.jaijuirecharge.Adapter;

public class Report {


}
