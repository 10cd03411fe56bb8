package in.brivelix.jaijuirecharge.Interface;

import in.brivelix.jaijuirecharge.Json.DetailsPojo;

import java.util.ArrayList;

/**
 * Listener of ViewUSerAsync: the looked-up user, or the server's FAILURE text.
 */
public interface IViewUser {
    void onUserDetailsLoaded(ArrayList<DetailsPojo> detailsList);
    void showFailure(String message);
}
