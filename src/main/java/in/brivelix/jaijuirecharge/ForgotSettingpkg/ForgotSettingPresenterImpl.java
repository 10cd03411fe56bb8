/*
 * Presenter implementation for the forgot screen; it declares no members.
 */
package in.brivelix.jaijuirecharge.ForgotSettingpkg;

public class ForgotSettingPresenterImpl implements IForgotSettingPresenter {
}
