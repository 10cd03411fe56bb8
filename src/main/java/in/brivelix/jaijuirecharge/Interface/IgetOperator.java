package in.brivelix.jaijuirecharge.Interface;

import in.brivelix.jaijuirecharge.Json.GetOperatorPojo;

import java.util.ArrayList;

/**
 * Receives GetOperatorAsync's reply: the operator list, or the decrypted server message.
 */
public interface IgetOperator {
    void showFailure(String message);

    void onOperatorLoaded(ArrayList<GetOperatorPojo> operators);
}
