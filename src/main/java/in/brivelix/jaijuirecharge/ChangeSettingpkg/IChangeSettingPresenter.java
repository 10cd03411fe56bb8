/*
 * Declares an empty interface that requires nothing of its implementers.
 */
package in.brivelix.jaijuirecharge.ChangeSettingpkg;

public interface IChangeSettingPresenter {

}
