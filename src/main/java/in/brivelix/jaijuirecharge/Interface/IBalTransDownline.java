package in.brivelix.jaijuirecharge.Interface;

import in.brivelix.jaijuirecharge.Json.DownlineListPojo;

import java.util.ArrayList;

/**
 * Listener of BalTransDownlineAsync: the caller's downline members, or the server's FAILURE text.
 */
public interface IBalTransDownline {
    void onDownlineListLoaded(ArrayList<DownlineListPojo> downlineList);
    void onDownlineError(String message);
}
