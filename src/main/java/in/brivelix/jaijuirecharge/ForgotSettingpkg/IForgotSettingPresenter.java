/*
 * Presenter contract for the forgot screen; it currently declares no methods.
 */
package in.brivelix.jaijuirecharge.ForgotSettingpkg;

public interface IForgotSettingPresenter {
}
