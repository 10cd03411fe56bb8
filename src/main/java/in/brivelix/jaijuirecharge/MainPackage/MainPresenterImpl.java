/*
 * Implements the presenter contract with an empty showNotifications body, so passing it a list has
 * no effect.
 */
package in.brivelix.jaijuirecharge.MainPackage;

import in.brivelix.jaijuirecharge.Json.Notification;

import java.util.ArrayList;

public class MainPresenterImpl implements IMainPresenter {

    @Override
    public void showNotifications(ArrayList<Notification> notifications) {
    }
}
