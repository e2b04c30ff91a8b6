package stub;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Teams and their players, and the teams added to tournaments. */
class TeamApi {

    static final String API = "/marketplacedev/api/";

    static void register(Router r, Store store) {
        r.on("POST", API + "createuserteam", (q, p) -> {
            String name = Store.s(q.param("name")).trim();
            if (name.isEmpty()) {
                return new JSONObject().put("code", "301").put("msg", "Team name is required");
            }
            String id = store.nextId("team");
            JSONObject team = new JSONObject().put("team_id", id).put("name", name)
                    .put("location", Store.s(q.param("location")))
                    .put("logo_img_path", "http://cricket-market.example/images/teams/" + id + ".png")
                    .put("created_at", Store.now("yyyy-MM-dd HH:mm:ss")).put("owner", Store.s(q.param("userId")));
            store.teams.add(team);
            store.teamPlayers.put(id, new ArrayList<>());
            return new JSONObject().put("code", "300").put("data", teamItem(team));
        });
        r.on("GET", API + "getuserteams/{userid}", (q, p) -> {
            JSONArray data = new JSONArray();
            for (JSONObject t : store.teams) {
                if (t.getString("owner").equals(p.get("userid"))) {
                    data.put(teamItem(t));
                }
            }
            return new JSONObject().put("code", "300").put("data", data);
        });
        r.on("GET", API + "getteamplayers/{teamid}", (q, p) -> {
            JSONArray data = new JSONArray();
            for (String id : store.teamPlayers.getOrDefault(p.get("teamid"), new ArrayList<>())) {
                data.put(store.playerItem(id));
            }
            return new JSONObject().put("code", "300").put("data", data);
        });
        r.on("GET", API + "getplayerteams/{userid}", (q, p) -> {
            JSONArray data = new JSONArray();
            for (JSONObject t : store.teams) {
                if (store.teamPlayers.getOrDefault(t.getString("team_id"), new ArrayList<>()).contains(p.get("userid"))) {
                    data.put(teamItem(t));
                }
            }
            return new JSONObject().put("code", "300").put("data", data);
        });
        Router.Handler search = (q, p) -> {
            String text = Store.s(p.get("text")).trim().toLowerCase();
            JSONArray data = new JSONArray();
            for (JSONObject u : store.users) {
                if (u.getString("username").toLowerCase().contains(text) || u.getString("phone").contains(text)) {
                    data.put(store.playerItem(u.getString("user_id")));
                }
            }
            return new JSONObject().put("code", "300").put("data", data);
        };
        r.on("GET", API + "searchplayer/{text}", search);
        r.on("GET", API + "searchplayer", search);
        r.on("POST", API + "addteamplayer", (q, p) -> {
            String team = Store.s(q.param("team_id"));
            String player = Store.s(q.param("player_ids"));
            List<String> players = store.teamPlayers.get(team);
            if (players == null || store.user(player) == null) {
                return new JSONObject().put("code", "301").put("msg", "No such team or player");
            }
            if (players.contains(player)) {
                return new JSONObject().put("code", "301").put("msg", "Player is already in this team.");
            }
            players.add(player);
            return new JSONObject().put("code", "300").put("msg", "success");
        });
        r.on("POST", API + "addtournamentteam", (q, p) -> {
            String team = Store.s(q.param("team_id"));
            List<String> teams = store.tournamentTeams.computeIfAbsent(Store.s(q.param("tournament_id")), k -> new ArrayList<>());
            if (store.team(team) == null) {
                return new JSONObject().put("code", "301").put("message", "No such team");
            }
            if (!teams.contains(team)) {
                teams.add(team);
            }
            return new JSONObject().put("code", "300").put("message", "success");
        });
        r.on("GET", API + "tournamentteams/{id}", (q, p) -> {
            JSONArray data = new JSONArray();
            for (String id : store.tournamentTeams.getOrDefault(p.get("id"), new ArrayList<>())) {
                data.put(teamItem(store.team(id)));
            }
            return new JSONObject().put("code", "300").put("data", data);
        });
    }

    static JSONObject teamItem(JSONObject t) {
        return new JSONObject().put("team_id", t.getString("team_id")).put("name", t.getString("name"))
                .put("logo_img_path", t.getString("logo_img_path")).put("created_at", t.getString("created_at"))
                .put("location", t.getString("location"));
    }
}
