package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN, not part of the app: the stub web service's state, in memory. Each table is a live
 * list of records named like an array of seed.json; it is filled from that array (or left empty
 * when the seed has none) on first use after a reset. The seed is read from
 * stubs/server/seed.json under the working directory, else from the class path
 * (stubserver/seed.json, then seed.json).
 */
public final class Data {

    private static final String SEED_FILE = "stubs/server/seed.json";

    private static JsonObject seed;
    private static final Map<String, List<?>> tables = new HashMap<>();
    private static int nextId;

    private Data() {
    }

    /** Empties every table and the id sequence, so the next use reads the seed again. */
    static void reset() {
        synchronized (WebService.LOCK) {
            if (seed == null) {
                seed = readSeed();
            }
            tables.clear();
            nextId = 10000;
        }
    }

    /**
     * The live table "name" of records of this class: add, change and remove records in it. Every
     * call with the same name must pass the same class.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> list(String name, Class<T> type) {
        synchronized (WebService.LOCK) {
            List<T> table = (List<T>) tables.get(name);
            if (table == null) {
                table = new ArrayList<>();
                JsonElement rows = seed == null ? null : seed.get(name);
                if (rows != null && rows.isJsonArray()) {
                    Gson gson = new Gson();
                    for (JsonElement row : (JsonArray) rows) {
                        table.add(gson.fromJson(row, type));
                    }
                }
                tables.put(name, table);
            }
            return table;
        }
    }

    /** A fresh id for a new record (10001, 10002, ... after each reset); seed ids stay below. */
    public static int nextId() {
        synchronized (WebService.LOCK) {
            return ++nextId;
        }
    }

    /** The table "users". */
    public static List<User> users() {
        return list("users", User.class);
    }

    /** The user with this id, or null. */
    public static User user(int id) {
        for (User user : users()) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    /** The user with this user name (ignoring case), or null. */
    public static User userByName(String userName) {
        for (User user : users()) {
            if (user.userName.equalsIgnoreCase(userName)) {
                return user;
            }
        }
        return null;
    }

    /** The table "notifications", oldest first. */
    public static List<Notification> notifications() {
        return list("notifications", Notification.class);
    }

    private static JsonObject readSeed() {
        try {
            File file = new File(SEED_FILE);
            InputStream in = file.isFile() ? new FileInputStream(file) : null;
            if (in == null) {
                in = Data.class.getClassLoader().getResourceAsStream("stubserver/seed.json");
            }
            if (in == null) {
                in = Data.class.getClassLoader().getResourceAsStream("seed.json");
            }
            if (in == null) {
                throw new IllegalStateException("stub server: no " + SEED_FILE
                        + " under " + new File("").getAbsolutePath() + " nor on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, JsonObject.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot read the seed", e);
        }
    }
}
