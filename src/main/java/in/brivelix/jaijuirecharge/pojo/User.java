/*
 * Empty class with no fields or methods; instances hold no data.
 */
package in.brivelix.jaijuirecharge.pojo;

public class User {
}
