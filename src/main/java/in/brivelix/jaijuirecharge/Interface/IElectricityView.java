package in.brivelix.jaijuirecharge.Interface;

import in.brivelix.jaijuirecharge.Json.ElectricityViewPojo;

import java.util.ArrayList;

/**
 * Receives the bills that ElectricityViewAsync read from ViewBill, or the message when it read none.
 */
public interface IElectricityView {
    void onElectricityViewLoaded(ArrayList<ElectricityViewPojo> bills);
    void onPayError(String message);
}
