/*
 * Stock request presenter contract: confirm, submit, decrypt replies and pass outcomes or errors
 * on.
 */
package in.brivelix.jaijuirecharge.stockRequest;

public interface IStockRequestPresenter {

   public void hideProgress();

   public void handleEncryptedResponse(String response);

   public void submitRequest();

   public void handleResponse(String response);

   public void confirmRequest();

   void showError(String resposne);

}
