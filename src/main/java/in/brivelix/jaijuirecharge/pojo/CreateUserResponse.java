/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package in.brivelix.jaijuirecharge.pojo;

public class CreateUserResponse {
}
