/*
 * Answers profile requests against the shared Store. getplayerdata returns a user's stored fields
 * with career statistics, edit_profile overwrites a fixed set of fields and echoes them back, and
 * change_password replaces the password once the old one matches. The statistics are rebuilt on
 * every request: a Scoreboard is made for each stored match from its balls, and the player's
 * batting, bowling and fielding figures are summed, with ratios formatted to two decimals.
 */
package stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/** Player profiles: a user's details and career statistics, profile edits and password changes. */
class ProfileApi {

    static void register(Router r, Store store) {
        // the app asks for it on several hosts; the router answers by path alone
        r.on("GET", MatchApi.API + "getplayerdata/{userid}", (q, p) -> {
            JSONObject u = store.user(p.get("userid"));
            if (u == null) {
                return new JSONObject().put("code", "301").put("message", "No such player");
            }
            return new JSONObject().put("code", "300")
                    .put("result", new JSONObject().put("userData", userData(u)).put("playerStats", playerStats(store, p.get("userid"))));
        });
        r.on("POST", "/marketplace/Userapi/edit_profile", (q, p) -> {
            JSONObject u = store.user(Store.s(q.param("user_id")));
            if (u == null) {
                return new JSONObject().put("error", "true").put("msg", "No such user");
            }
            if (Store.s(q.param("username")).trim().isEmpty()) {
                return new JSONObject().put("error", "true").put("msg", "Name is required");
            }
            for (String k : new String[]{"username", "email", "city", "state", "address1", "player_role", "batting_style", "bowling_style"}) {
                u.put(k, Store.s(q.param(k)));
            }
            // the login does not carry the date of birth, so the form may send it empty: keep the stored one then
            if (!Store.s(q.param("dob")).isEmpty()) {
                u.put("DOB", q.param("dob"));
            }
            JSONObject user = new JSONObject();
            for (String k : new String[]{"user_id", "username", "email", "phone", "state", "city", "address1",
                    "player_role", "batting_style", "bowling_style", "profile_img_path"}) {
                user.put(k, u.getString(k));
            }
            return new JSONObject().put("error", "false").put("msg", "Profile updated").put("user", user);
        });
        r.on("POST", "/marketplace/Userapi/change_password", (q, p) -> {
            JSONObject u = store.user(Store.s(q.param("user_id")));
            if (u == null) {
                return new JSONObject().put("error", "true").put("msg", "No such user");
            }
            if (!u.getString("password").equals(q.param("old_password"))) {
                return new JSONObject().put("error", "true").put("msg", "Old password is wrong");
            }
            if (Store.s(q.param("new_password")).isEmpty()) {
                return new JSONObject().put("error", "true").put("msg", "New password is required");
            }
            u.put("password", q.param("new_password"));
            return new JSONObject().put("error", "false").put("msg", "Password changed");
        });
    }

    static JSONObject userData(JSONObject u) {
        return new JSONObject().put("user_id", u.getString("user_id")).put("username", u.getString("username"))
                .put("phone", u.getString("phone")).put("email", u.getString("email"))
                .put("created_date", u.optString("created_date")).put("DOB", u.optString("DOB"))
                .put("player_role", u.getString("player_role")).put("batting_style", u.getString("batting_style"))
                .put("bowling_style", u.getString("bowling_style")).put("profile_img_Path", u.getString("profile_img_path"))
                .put("city", u.getString("city"));
    }

    /** A player's batting, bowling and fielding over every stored match, from the balls. */
    static JSONObject playerStats(Store store, String player) {
        int batMatches = 0, runs = 0, faced = 0, fours = 0, sixes = 0, outs = 0, highest = 0;
        int bowlMatches = 0, balls = 0, conceded = 0, wickets = 0, maidens = 0;
        int catches = 0, runOuts = 0, stumps = 0;
        for (JSONObject m : store.matches) {
            List<JSONObject> matchBalls = store.balls.getOrDefault(m.getString("id"), new ArrayList<>());
            Scoreboard sb = new Scoreboard(m, matchBalls);
            boolean batted = false, bowled = false;
            for (Scoreboard.Innings in : sb.innings) {
                Scoreboard.Batsman b = in.batsmen.get(player);
                if (b != null) {
                    batted = true;
                    runs += b.runs;
                    faced += b.balls;
                    fours += b.fours;
                    sixes += b.sixes;
                    highest = Math.max(highest, b.runs);
                    if (!b.howOut.isEmpty() && !b.howOut.equals("Retired Hurt")) {
                        outs++;
                    }
                }
                Scoreboard.Bowler w = in.bowlers.get(player);
                if (w != null) {
                    bowled = true;
                    balls += w.balls;
                    conceded += w.runs;
                    wickets += w.wickets;
                    maidens += w.maidens;
                }
                String keeper = MatchApi.keeper(m, in.bowlingTeam);
                for (JSONObject ball : in.balls) {
                    for (String howOut : new String[]{ball.optString("striker_how_out"), ball.optString("nonstriker_how_out")}) {
                        String fielder = ball.optString("fielder_id");
                        if (howOut.startsWith("(C&B)")) {
                            catches += ball.optString("bowlerId").equals(player) ? 1 : 0;
                        } else if (howOut.startsWith("(C)")) {
                            catches += (fielder.isEmpty() ? keeper : fielder).equals(player) ? 1 : 0;
                        } else if (howOut.startsWith("ST ")) {
                            stumps += (fielder.isEmpty() ? keeper : fielder).equals(player) ? 1 : 0;
                        } else if (howOut.startsWith("(RunOut)")) {
                            runOuts += fielder.equals(player) ? 1 : 0;
                        }
                    }
                }
            }
            batMatches += batted ? 1 : 0;
            bowlMatches += bowled ? 1 : 0;
        }
        JSONObject batting = new JSONObject().put("matches_bat", String.valueOf(batMatches))
                .put("batting_highest", String.valueOf(highest))
                .put("strikeRate", faced == 0 ? "0.00" : two(runs * 100.0 / faced))
                .put("average", outs == 0 ? "-" : two((double) runs / outs))
                .put("batting_runs", String.valueOf(runs)).put("batting_fours", String.valueOf(fours))
                .put("batting_sixes", String.valueOf(sixes));
        JSONObject bowler = new JSONObject().put("matches_bowl", String.valueOf(bowlMatches))
                .put("bowler_runs", String.valueOf(conceded)).put("bowler_wickets", String.valueOf(wickets))
                .put("overs", balls / 6 + "." + balls % 6)
                .put("bowling_strike_rate", wickets == 0 ? "-" : two((double) balls / wickets))
                .put("bolwing_economy", balls == 0 ? "0.00" : two(conceded * 6.0 / balls))
                .put("maidens", String.valueOf(maidens));
        JSONObject fielder = new JSONObject().put("catch", String.valueOf(catches)).put("runOut", String.valueOf(runOuts))
                .put("stump", String.valueOf(stumps)).put("dissmissals", String.valueOf(catches + runOuts + stumps));
        return new JSONObject().put("batting", batting).put("bowler", bowler).put("fielder", fielder);
    }

    static String two(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
