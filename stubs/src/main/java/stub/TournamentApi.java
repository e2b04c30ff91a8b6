package stub;

import org.json.JSONArray;
import org.json.JSONObject;

/** Tournaments: created, changed and deleted by their owner, listed for the owner and for all. */
class TournamentApi {

    static final String API = "/marketplacedev/api/";
    static final String[] FIELDS = {"tournament_name", "start_date", "end_date", "tournament_city", "ground",
            "bowl_type", "description", "organiser_name", "organiser_phone"};

    static void register(Router r, Store store) {
        r.on("POST", API + "createtournament", (q, p) -> {
            String id = store.nextId("tournament");
            JSONObject t = new JSONObject().put("id", id).put("owner", Store.s(q.param("userId")))
                    .put("banner", "http://cricket-market.example/images/tournaments/" + id + "_banner.png")
                    .put("logo", "http://cricket-market.example/images/tournaments/" + id + ".png");
            return save(t, q) ? added(store, t) : refused();
        });
        r.on("POST", API + "updatetournament", (q, p) -> {
            JSONObject t = store.tournament(Store.s(q.param("tournament_id")));
            if (t == null) {
                return new JSONObject().put("code", "301").put("message", "No such tournament");
            }
            return save(t, q) ? new JSONObject().put("code", "300").put("data", item(t)) : refused();
        });
        r.on("GET", API + "getusertournaments/{userid}", (q, p) -> list(store, p.get("userid")));
        r.on("GET", API + "getalltournaments", (q, p) -> list(store, null));
        r.on("GET", API + "deletetournament/{id}", (q, p) -> {
            JSONObject t = store.tournament(p.get("id"));
            if (t == null) {
                return new JSONObject().put("code", "301").put("message", "No such tournament");
            }
            store.tournaments.remove(t);
            return new JSONObject().put("code", "300").put("message", "success");
        });
    }

    private static boolean save(JSONObject t, StubServer.Request q) {
        if (Store.s(q.param("tournament_name")).trim().isEmpty()) {
            return false;
        }
        for (String f : FIELDS) {
            t.put(f, Store.s(q.param(f)));
        }
        return true;
    }

    private static JSONObject added(Store store, JSONObject t) {
        store.tournaments.add(t);
        return new JSONObject().put("code", "300").put("data", item(t));
    }

    private static JSONObject refused() {
        return new JSONObject().put("code", "301").put("message", "Tournament name is required");
    }

    static JSONObject item(JSONObject t) {
        JSONObject out = new JSONObject().put("id", t.getString("id")).put("banner", t.getString("banner"))
                .put("logo", t.getString("logo"));
        for (String f : FIELDS) {
            out.put(f, t.getString(f));
        }
        return out;
    }

    /** Tournaments, newest first: all, or one user's. */
    private static JSONObject list(Store store, String owner) {
        JSONArray data = new JSONArray();
        for (int i = store.tournaments.size() - 1; i >= 0; i--) {
            JSONObject t = store.tournaments.get(i);
            if (owner == null || owner.equals(t.getString("owner"))) {
                data.put(item(t));
            }
        }
        return new JSONObject().put("code", "300").put("data", data);
    }
}
