package in.brivelix.jaijuirecharge.Recharge;

/**
 * Spinner row holding a display name and an id. toString() returns the name, which is what an
 * ArrayAdapter shows and what getSelectedItem().toString() gives back.
 */
public class Data {

    String name, id;

    public Data(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
