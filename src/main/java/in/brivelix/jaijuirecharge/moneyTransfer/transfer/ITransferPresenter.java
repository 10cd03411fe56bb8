/*
 * Actions the transfer screen hands to its presenter: submit a transfer and look up an IFSC.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.transfer;

public interface ITransferPresenter {
    void transfer();

    void requestIfsc(String ifsc);
}
