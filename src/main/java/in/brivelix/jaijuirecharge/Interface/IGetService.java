package in.brivelix.jaijuirecharge.Interface;

import in.brivelix.jaijuirecharge.Json.GetServicePojo;

import java.util.ArrayList;

/**
 * Listener of GetServicesAsync: the service list.
 */
public interface IGetService {
    void onServiceLoaded(ArrayList<GetServicePojo> serviceList);
}
