/*
 * Holds two status texts as instance fields: lowercase "success" and uppercase "FAILURE".
 */
package in.brivelix.jaijuirecharge.Messages;

public class StatusCode {
    public String successValue = "success" ;
    public String failureValue = "FAILURE" ;
}
