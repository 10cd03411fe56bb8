package in.brivelix.jaijuirecharge.moneyTransfer;

/**
 * A class implementing this and IAddBenifModel has a single onAddBenifError serving both.
 */
public interface IGetBanks {
    void onGetBanksLoaded(String encryptedResonse);
    void onAddBenifError(String error);
    void onGetBanksFailure(String encryptedResonse);
    void onGetBanksRejected(String error);
}
