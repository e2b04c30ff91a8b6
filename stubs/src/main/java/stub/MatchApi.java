/*
 * Answers the app's match requests on a router against a shared Store. startmatch rejects a match
 * missing any of four fields. Otherwise it stores the match with an empty result and an empty ball
 * list, and replies with the description built by matchData. A synced ball is appended to its
 * match's list unless a ball with the same randomNumber is already there, and undo removes balls
 * by that number. Both then call settle, so the stored result follows the balls until endmatch
 * marks resultSent. The lists, the full scoreboard, the resume positions and settled results are
 * each rebuilt from the ball list through a new Scoreboard on every call. The lists walk the
 * stored matches from last to first, filtered by scorer, tournament or player.
 */
package stub;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Matches: starting one, its balls (sync, undo), its end, and the lists and scoreboards built from them. */
class MatchApi {

    static final String API = "/marketplacedev/api/";

    static void register(Router r, Store store) {
        r.on("POST", API + "startmatch", (q, p) -> startMatch(store, q));
        r.on("POST", API + "sync", (q, p) -> {
            String matchId = Store.s(q.param("matchId"));
            List<JSONObject> balls = store.balls.computeIfAbsent(matchId, k -> new ArrayList<>());
            String random = Store.s(q.param("randomNumber"));
            for (JSONObject b : balls) {
                if (b.optString("randomNumber").equals(random)) {
                    // a ball sent again is kept once
                    return ok();
                }
            }
            balls.add(new JSONObject(q.params));
            settle(store, store.match(matchId));
            return ok();
        });
        r.on("POST", API + "undo", (q, p) -> {
            List<JSONObject> balls = store.balls.get(Store.s(q.param("matchId")));
            if (balls != null) {
                balls.removeIf(b -> b.optString("randomNumber").equals(q.param("random")));
                settle(store, store.match(Store.s(q.param("matchId"))));
            }
            return ok();
        });
        r.on("POST", API + "changewicketkeeper", (q, p) -> {
            JSONObject m = store.match(Store.s(q.param("match_id")));
            if (m == null) {
                return new JSONObject().put("code", "301").put("message", "no such match");
            }
            String side = Store.s(q.param("team_id")).equals(m.getString("teamaId")) ? "teamaWicketKeeper_id" : "teambWicketKeeper_id";
            m.put(side, Store.s(q.param("wicketkeeper_id")));
            return ok();
        });
        r.on("POST", API + "endmatch", (q, p) -> {
            JSONObject m = store.match(Store.s(q.param("match_id")));
            if (m == null) {
                return new JSONObject().put("code", "300").put("message", "no such match");
            }
            m.put("match_result", Store.s(q.param("match_result")));
            m.put("teamWonId", Store.s(q.param("teamWonId")));
            m.put("teamLostId", Store.s(q.param("teamLostId")));
            m.put("resultSent", true);
            // the app takes 301 as success here
            return new JSONObject().put("code", "301").put("message", "success");
        });
        r.on("GET", API + "getallmatches", (q, p) -> matchList(store, null, null, null));
        r.on("GET", API + "getlivematches", (q, p) -> matchList(store, null, null, null));
        r.on("GET", API + "mymacthes/{userid}", (q, p) -> matchList(store, p.get("userid"), null, null));
        r.on("GET", API + "gettournamentmatches/{id}", (q, p) -> matchList(store, null, p.get("id"), null));
        r.on("GET", API + "getplayermatches/{userid}", (q, p) -> matchList(store, null, null, p.get("userid")));
        r.on("GET", API + "fullscoreboard/{id}", (q, p) -> {
            JSONObject m = store.match(p.get("id"));
            return m == null ? new JSONObject().put("code", "301") : fullScoreboard(store, m);
        });
        r.on("GET", API + "resumematch/{id}", (q, p) -> {
            JSONObject m = store.match(p.get("id"));
            return m == null ? new JSONObject().put("code", "301") : new JSONObject().put("data", resume(store, m));
        });
    }

    /**
     * The result of a match the app finished without sending one: at a target passed, overs
     * bowled or all out in the second innings, its result dialog's OK goes Home (or to the sync
     * screen) without endmatch. The result is the one that dialog shows, from the balls; it
     * follows later balls and undos until the app sends a result of its own.
     */
    static void settle(Store store, JSONObject m) {
        if (m == null || m.optBoolean("resultSent")) {
            return;
        }
        Scoreboard sb = new Scoreboard(m, store.balls.getOrDefault(m.getString("id"), new ArrayList<>()));
        String result = "";
        String won = "";
        String lost = "";
        if (sb.finished(1)) {
            int first = sb.innings[0].runs;
            int second = sb.innings[1].runs;
            if (first == second) {
                result = "Match Tie";
            } else {
                won = first > second ? sb.innings[0].battingTeam : sb.innings[1].battingTeam;
                lost = other(m, won);
                result = "Team " + teamName(store, won) + " won the match";
            }
        }
        m.put("match_result", result).put("teamWonId", won).put("teamLostId", lost);
    }

    static JSONObject ok() {
        return new JSONObject().put("code", "300").put("responseCode", "200").put("message", "success");
    }

    static JSONArray ids(String arrayText) {
        try {
            return new JSONArray(arrayText == null ? "[]" : arrayText);
        } catch (RuntimeException e) {
            return new JSONArray();
        }
    }

    static JSONObject teamRef(Store store, String id) {
        JSONObject t = store.team(id);
        return new JSONObject().put("id", id).put("name", t == null ? "" : t.getString("name"))
                .put("logo_img_path", t == null ? "" : t.optString("logo_img_path"));
    }

    static String teamName(Store store, String id) {
        JSONObject t = store.team(id);
        return t == null ? "" : t.getString("name");
    }

    /** The playing eleven of a team as PlayerItems, each player once. */
    static JSONArray eleven(Store store, JSONObject m, String teamId) {
        JSONArray ids = ids(m.optString(teamId.equals(m.getString("teamaId")) ? "playingElevenTeama" : "playingElevenTeamb"));
        JSONArray out = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            String id = ids.getString(i);
            if (!seen.contains(id)) {
                seen.add(id);
                out.put(store.playerItem(id));
            }
        }
        return out;
    }

    static String other(JSONObject m, String teamId) {
        return teamId.equals(m.getString("teamaId")) ? m.getString("teambId") : m.getString("teamaId");
    }

    static String keeper(JSONObject m, String teamId) {
        return m.optString(teamId.equals(m.getString("teamaId")) ? "teamaWicketKeeper_id" : "teambWicketKeeper_id");
    }

    static JSONObject startMatch(Store store, StubServer.Request q) {
        JSONObject m = new JSONObject(q.params);
        for (String k : new String[]{"teamaId", "teambId", "electedToBat", "tossResult"}) {
            if (Store.s(m.optString(k)).isEmpty()) {
                return new JSONObject().put("code", "301").put("message", k + " is missing");
            }
        }
        String id = store.nextId("match");
        m.put("id", id);
        m.put("match_result", "");
        m.put("tournamentId", m.optString("tournamentId", "0").isEmpty() ? "0" : m.optString("tournamentId", "0"));
        store.matches.add(m);
        store.balls.put(id, new ArrayList<>());
        return new JSONObject().put("code", "300").put("data", matchData(store, m, m.getString("electedToBat"),
                m.optString("strikerBatsman_id"), m.optString("nonstrikerBatsman_id"), m.optString("bowler_id"))
                .put("start_a_match_id", id));
    }

    /** The match as startmatch and resumematch describe it, for the given batting side and players. */
    static JSONObject matchData(Store store, JSONObject m, String batting, String striker, String nonStriker, String bowler) {
        String fielding = other(m, batting);
        JSONObject keeper = store.user(keeper(m, fielding));
        return new JSONObject()
                .put("striker_batsman", store.playerItem(striker))
                .put("non_striker_batsman", store.playerItem(nonStriker))
                .put("bowler", store.playerItem(bowler))
                .put("bowling_wicketkeeper", new JSONObject().put("name", keeper == null ? "" : keeper.getString("username")))
                .put("batting_team_playing_eleven", eleven(store, m, batting))
                .put("fielding_team_playing_eleven", eleven(store, m, fielding))
                .put("electedtobat", teamName(store, m.getString("electedToBat")))
                .put("toss_result", teamName(store, m.getString("tossResult")))
                .put("batting_team", teamRef(store, batting))
                .put("fielding_team", teamRef(store, fielding))
                .put("no_of_overs", m.optString("noOfOver"));
    }

    /** Resume: the match in its first-innings orientation with the current batsmen and bowler. */
    static JSONObject resume(Store store, JSONObject m) {
        List<JSONObject> balls = store.balls.getOrDefault(m.getString("id"), new ArrayList<>());
        String striker = m.optString("strikerBatsman_id");
        String nonStriker = m.optString("nonstrikerBatsman_id");
        String bowler = m.optString("bowler_id");
        if (!balls.isEmpty()) {
            JSONObject last = balls.get(balls.size() - 1);
            striker = last.optString("strikerBatsmanId", striker);
            nonStriker = last.optString("nonstrikerBatsmanId", nonStriker);
            bowler = last.optString("bowlerId", bowler);
            // the ends as the scoring screen leaves them after that ball
            Scoreboard.Innings in = new Scoreboard(m, balls).innings["2".equals(last.optString("liveInningNumber")) ? 1 : 0];
            boolean strikerOut = !last.optString("striker_how_out").isEmpty();
            if (strikerOut || !last.optString("nonstriker_how_out").isEmpty()) {
                // the next of the eleven who has not batted comes in at the end of the one out
                String next = null;
                JSONArray eleven = eleven(store, m, in.battingTeam);
                for (int i = 0; i < eleven.length() && next == null; i++) {
                    String id = eleven.getJSONObject(i).getString("user_id");
                    next = in.batsmen.containsKey(id) ? null : id;
                }
                if (next != null && strikerOut) {
                    striker = next;
                } else if (next != null) {
                    nonStriker = next;
                }
            } else {
                int run = Scoreboard.num(last, "currentBallRun") - Scoreboard.num(last, "wides") - Scoreboard.num(last, "noballs");
                boolean overEnd = Scoreboard.legal(last) && in.legalBalls % 6 == 0;
                if (run % 2 == 1 ^ overEnd) {
                    String s = striker;
                    striker = nonStriker;
                    nonStriker = s;
                }
            }
        }
        return matchData(store, m, m.getString("electedToBat"), striker, nonStriker, bowler);
    }

    /** A match as the match lists show it. */
    static JSONObject matchItem(Store store, JSONObject m) {
        Scoreboard sb = new Scoreboard(m, store.balls.getOrDefault(m.getString("id"), new ArrayList<>()));
        String a = m.getString("teamaId");
        String b = m.getString("teambId");
        JSONObject item = new JSONObject().put("id", m.getString("id"))
                .put("teama_name", teamName(store, a)).put("teama_id", a)
                .put("teamb_name", teamName(store, b)).put("teamb_id", b)
                .put("teama_logo", teamRef(store, a).getString("logo_img_path"))
                .put("teamb_logo", teamRef(store, b).getString("logo_img_path"))
                .put("tossResult", teamName(store, m.getString("tossResult")))
                .put("electedToBat", teamName(store, m.getString("electedToBat")))
                .put("datetime", m.optString("datetime"))
                .put("groundlocation", m.optString("groundLocation"))
                .put("matchResult", m.optString("match_result"));
        for (String[] side : new String[][]{{"teama", a}, {"teamb", b}}) {
            Scoreboard.Innings in = sb.battingInnings(side[1]);
            item.put(side[0] + "_score", String.valueOf(in.runs))
                    .put(side[0] + "_wicket", String.valueOf(in.wickets))
                    .put(side[0] + "_overs", String.valueOf(in.legalBalls));
        }
        return item;
    }

    /** Matches, newest first: all, or those a user scored, or a tournament's, or those a player played in. */
    static JSONObject matchList(Store store, String scorer, String tournament, String player) {
        JSONArray data = new JSONArray();
        for (int i = store.matches.size() - 1; i >= 0; i--) {
            JSONObject m = store.matches.get(i);
            if (scorer != null && !scorer.equals(m.optString("userId"))) {
                continue;
            }
            if (tournament != null && !tournament.equals(m.optString("tournamentId"))) {
                continue;
            }
            if (player != null && !playedIn(m, player)) {
                continue;
            }
            data.put(matchItem(store, m));
        }
        return new JSONObject().put("code", "300").put("data", data);
    }

    static boolean playedIn(JSONObject m, String player) {
        for (String k : new String[]{"playingElevenTeama", "playingElevenTeamb"}) {
            JSONArray ids = ids(m.optString(k));
            for (int i = 0; i < ids.length(); i++) {
                if (ids.getString(i).equals(player)) {
                    return true;
                }
            }
        }
        return false;
    }

    static JSONObject fullScoreboard(Store store, JSONObject m) {
        Scoreboard sb = new Scoreboard(m, store.balls.getOrDefault(m.getString("id"), new ArrayList<>()));
        JSONObject data = new JSONObject().put("match_result", m.optString("match_result"));
        String[] names = {"inning_one", "inning_two"};
        for (int n = 0; n < 2; n++) {
            Scoreboard.Innings in = sb.innings[n];
            boolean started = !in.balls.isEmpty();
            data.put(names[n], started ? new JSONObject().put("status", sb.finished(n) ? "2" : "1") : JSONObject.NULL);
            data.put(names[n] + "_score", new JSONObject().put("runs", String.valueOf(in.runs))
                    .put("wickets", String.valueOf(in.wickets)).put("current_overs", String.valueOf(in.legalBalls)));
            JSONArray batsmen = new JSONArray();
            for (Scoreboard.Batsman b : in.batsmen.values()) {
                batsmen.put(new JSONObject().put("batsmanName", store.playerItem(b.id).getString("name"))
                        .put("batsmanId", b.id).put("teamId", in.battingTeam)
                        .put("batsmanRuns", String.valueOf(b.runs)).put("batsmanBallsFaced", String.valueOf(b.balls))
                        .put("batsmanHowOut", b.howOut.isEmpty() ? "Not Out" : b.howOut)
                        .put("batsman4Runs", String.valueOf(b.fours)).put("batsman6Runs", String.valueOf(b.sixes)));
            }
            data.put(names[n] + "_batsmen", batsmen);
            JSONArray bowlers = new JSONArray();
            for (Scoreboard.Bowler b : in.bowlers.values()) {
                bowlers.put(new JSONObject().put("bowlerName", store.playerItem(b.id).getString("name"))
                        .put("bowlerId", b.id).put("teamId", in.bowlingTeam)
                        .put("bowlerOvers", String.valueOf(b.balls)).put("bowlerRunsConceded", String.valueOf(b.runs))
                        .put("bowlerWickets", String.valueOf(b.wickets)).put("bowlerMaidens", String.valueOf(b.maidens)));
            }
            data.put(names[n] + "_bowler", bowlers);
            data.put(names[n] + "_extra", new JSONObject().put("total", String.valueOf(in.extras()))
                    .put("wides", String.valueOf(in.wides)).put("noballs", String.valueOf(in.noballs))
                    .put("byes", String.valueOf(in.byes)).put("legbyes", String.valueOf(in.legbyes)));
        }
        return new JSONObject().put("data", data);
    }
}
