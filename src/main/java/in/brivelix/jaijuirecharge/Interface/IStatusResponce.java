package in.brivelix.jaijuirecharge.Interface;

import in.brivelix.jaijuirecharge.Json.StatusResponcePojo;

import java.util.ArrayList;

/**
 * Listener of the status tasks. onStatusMessage carries the SUCCESS text and showFailure the
 * FAILURE text.
 */
public interface IStatusResponce {
    void onStatusLoaded(ArrayList<StatusResponcePojo> statusList);
    void onStatusMessage(String message);
    void showFailure(String message);
}
