package in.brivelix.jaijuirecharge.Interface;

/**
 * Receives ElectricityPayAsync's reply as decrypted text.
 */
public interface IElectricityPay {
    void onPayError(String message);

    void onPayResponse(String message);
}
