/*
 * Two outcomes: the parsed hash reply, or a message text when it fails.
 */
package in.brivelix.jaijuirecharge.Interface;

import in.brivelix.jaijuirecharge.Json.HashResponsePojo;

/**
 * Receives calculateServerSideHashAndInitiatePaymentAsync's reply.
 */
public interface IHashResponse {
    void onHashResponse(HashResponsePojo hashResponse);

    void onHashError(String message);
}
