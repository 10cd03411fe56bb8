/*
 * Operations a screen can ask of the add-beneficiary presenter: field validation, the two add
 * requests, OTP verification and bank loading.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.addBeneficiary;

public interface IAddBenefPresenter {
    void validateBeneficiary();
    void addSenderAndBeneficiary();
    void verifyBeneficiaryOtp(String senderMobileNo, String otp, String senderId, String beneficiaryId, String actionCode);
    void validateSender();
    void addBeneficiary();
    void requestOtp(String mobile, String senderId, String senderGUID);
    void loadBanks();
}
