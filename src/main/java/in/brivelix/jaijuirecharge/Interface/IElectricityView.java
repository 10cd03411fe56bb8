package in.brivelix.jaijuirecharge.Interface;

import in.brivelix.jaijuirecharge.Json.ElectricityViewPojo;

import java.util.ArrayList;

/**
 * Receives the bills that ElectricityViewAsync read from ViewBill.
 */
public interface IElectricityView {
    void onElectricityViewLoaded(ArrayList<ElectricityViewPojo> bills);
}
