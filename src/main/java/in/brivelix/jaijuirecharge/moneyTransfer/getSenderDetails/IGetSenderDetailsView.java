/*
 * Screen-side contract the presenter drives: two getters supply the mobile number and active flag
 * for outgoing requests, and the other methods show results, parsed sender lists, validation
 * outcomes and error text.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.getSenderDetails;

import in.brivelix.jaijuirecharge.Json.moneyTransfer.GetSenderDetailsPojo;

import java.util.ArrayList;

public interface IGetSenderDetailsView
{

    void showNoBeneficiary();

    void onMobileValid();

    void onOtpVerified();

    void onDeleteBenifError(String error);

    String getActiveFlag();

    void onUpdateVerifySuccess();

    void onServiceActivity(String response);

    String getMobileNo();

    void onServiceFailure(String s);

    void showNoSenderFound();

    void showSenderList(ArrayList<GetSenderDetailsPojo> arr);

    void onIsActiveSuccess(String message);

    void showInvalidMobile();
}
