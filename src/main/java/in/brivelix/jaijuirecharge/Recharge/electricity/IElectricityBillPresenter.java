/*
 * Calls the view makes on user actions and calls the network layer makes with encrypted response
 * bodies.
 */
package in.brivelix.jaijuirecharge.Recharge.electricity;

public interface IElectricityBillPresenter {
    void onProgressStart();
    void handleBillResponse(String response);
    void handlePayFailure(String response);
    void showError(String msg);

    void onViewBillClicked();

    void onPayClicked();
    void handlePayResponse(String response);
    void handleBillError(String response);

}
