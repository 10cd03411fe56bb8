/*
 * Receives WebserviceMode2's default-IFSC result: the SUCCESS Body, or the FAILURE Body.
 */
package in.brivelix.jaijuirecharge.model;

public interface IGeDefaultIFSC {
    void onDefaultIfscFound(String moneySenderDetailResponse);
    void onDefaultIfscError(String errorMessage);
}
