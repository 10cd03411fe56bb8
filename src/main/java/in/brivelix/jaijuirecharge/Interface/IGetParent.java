package in.brivelix.jaijuirecharge.Interface;

import in.brivelix.jaijuirecharge.Json.ParentDetailsPojo;

import java.util.ArrayList;

/**
 * Listener of GetParentAsync: the user's parent, or the server's text when it is not SUCCESS.
 */
public interface IGetParent {
    void onParentLoaded(ArrayList<ParentDetailsPojo> parentList);
    void showFailure(String message);
}
