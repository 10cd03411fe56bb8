package in.brivelix.jaijuirecharge.Interface;

import in.brivelix.jaijuirecharge.Json.GetBalancePojo;

import java.util.ArrayList;

/**
 * Listener of CheckBalanceAsync. showSuccess carries the server's FAILURE text.
 */
public interface ICheckBalance {
    void onBalanceLoaded(ArrayList<GetBalancePojo> balanceList);
    void showSuccess(String message);
}
