package in.brivelix.jaijuirecharge.Interface;

import in.brivelix.jaijuirecharge.Json.CommissionStructurePojo;

import java.util.ArrayList;

/**
 * Listener of GetCommissionStructureAsync: the commission rows, or the error text.
 */
public interface ICommissionStructure {
    void onCommissionLoaded(ArrayList<CommissionStructurePojo> commissionList);
    void onCommissionError(String errorMessage);
}
