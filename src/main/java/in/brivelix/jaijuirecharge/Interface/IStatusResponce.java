package in.brivelix.jaijuirecharge.Interface;

import in.brivelix.jaijuirecharge.Json.StatusResponcePojo;

import java.util.ArrayList;

/**
 * Listener of the status tasks. onStatusMessage carries the SUCCESS text and showSuccess the
 * FAILURE text.
 */
public interface IStatusResponce {
    void onStatusLoaded(ArrayList<StatusResponcePojo> statusList);
    void onStatusMessage(String message);
    void showSuccess(String message);
}
