package in.brivelix.jaijuirecharge.Recharge;

/**
 * Spinner row holding an id and a service or operator name. toString() returns the name, which is
 * what an ArrayAdapter shows and what getSelectedItem().toString() gives back.
 */
public class OperatorAPI {

    String id, service;

    public OperatorAPI(String id, String service) {
        this.id = id;
        this.service = service;
    }

    public String getId() {
        return id;
    }

    public String getService() {
        return service;
    }

    @Override
    public String toString() {
        return service;
    }
}
