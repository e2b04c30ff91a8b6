package stub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Everything the server knows: the data file's contents, and what the app has sent since the
 * server started (kept in memory).
 */
class Store {

    /** The data file: users, news, gallery, branches, the shop's catalogue, the app version. */
    final JSONObject data;
    final List<JSONObject> users = new ArrayList<>();
    final List<JSONObject> tournaments = new ArrayList<>();
    final List<JSONObject> teams = new ArrayList<>();
    /** team id → user ids of its players */
    final Map<String, List<String>> teamPlayers = new HashMap<>();
    /** tournament id → team ids added to it */
    final Map<String, List<String>> tournamentTeams = new HashMap<>();
    final List<JSONObject> matches = new ArrayList<>();
    /** match id → its balls in the order they were sent */
    final Map<String, List<JSONObject>> balls = new LinkedHashMap<>();
    final List<JSONObject> addresses = new ArrayList<>();
    final List<JSONObject> orders = new ArrayList<>();
    private final Map<String, Integer> ids = new HashMap<>();

    Store(File dataFile) throws IOException {
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        JSONArray u = data.getJSONArray("users");
        for (int i = 0; i < u.length(); i++) {
            users.add(u.getJSONObject(i));
        }
    }

    /** A new id of the given kind: 1, 2, 3 … */
    String nextId(String kind) {
        int n = ids.getOrDefault(kind, 0) + 1;
        ids.put(kind, n);
        return String.valueOf(n);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    JSONObject user(String id) {
        for (JSONObject u : users) {
            if (u.getString("user_id").equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** A user as the scoring API lists players. */
    JSONObject playerItem(String id) {
        JSONObject u = user(id);
        return new JSONObject().put("user_id", id).put("name", u == null ? "" : u.getString("username"))
                .put("profile_img_Path", u == null ? "" : u.getString("profile_img_path"));
    }

    JSONObject team(String id) {
        for (JSONObject t : teams) {
            if (t.getString("team_id").equals(id)) {
                return t;
            }
        }
        return null;
    }

    JSONObject tournament(String id) {
        for (JSONObject t : tournaments) {
            if (t.getString("id").equals(id)) {
                return t;
            }
        }
        return null;
    }

    JSONObject match(String id) {
        for (JSONObject m : matches) {
            if (m.getString("id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    static String s(String value) {
        return value == null ? "" : value;
    }
}
