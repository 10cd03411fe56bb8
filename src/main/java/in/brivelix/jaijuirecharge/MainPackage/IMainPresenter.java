/*
 * Declares the single callback a presenter offers for receiving a list of notifications.
 */
package in.brivelix.jaijuirecharge.MainPackage;

import in.brivelix.jaijuirecharge.Json.Notification;

import java.util.ArrayList;

public interface IMainPresenter {
    void showNotifications(ArrayList<Notification> notifications);
}
