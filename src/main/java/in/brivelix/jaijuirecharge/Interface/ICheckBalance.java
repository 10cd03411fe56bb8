package in.brivelix.jaijuirecharge.Interface;

import in.brivelix.jaijuirecharge.Json.GetBalancePojo;

import java.util.ArrayList;

/**
 * Listener of CheckBalanceAsync: the balance, or the server's FAILURE text.
 */
public interface ICheckBalance {
    void onBalanceLoaded(ArrayList<GetBalancePojo> balanceList);
    void showFailure(String message);
}
