/*
 * Builds match data on the scoring server for the profile and home tests by sending requests
 * through the app's own WebCommunication POST call. post sends one request, waits for the listener
 * to fill a one-slot holder, and turns errors and unexpected codes into AssertionErrors. start
 * creates two teams through team, starts a match between them and keeps the returned ids and
 * names. The ball methods then sync deliveries of that match one at a time and count them in a
 * per-instance counter, so they must be called on the object that start returned.
 */
package jalrivo.com;

import jalrivo.com.Interface.VolleyResponseListener;
import jalrivo.com.scorecard.WebCommunication;
import jalrivo.com.utility.Constant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Set-up for the home and profile tests: two new teams, a match between them and its balls, sent
 * over the app's own channel to the scoring API (WebCommunication), as its scoring screens send them.
 */
final class MatchSetup {

    /**
     * Team names are kept next to the ids because the screens under test show names, not ids.
     */
    final String id, teamA, teamB, teamAName, teamBName;
    /**
     * Deliveries sent so far through this instance; it goes into each ball's random number so no
     * two syncs share one.
     */
    private int balls;

    private MatchSetup(String id, String teamA, String teamB, String teamAName, String teamBName) {
        this.id = id;
        this.teamA = teamA;
        this.teamB = teamB;
        this.teamAName = teamAName;
        this.teamBName = teamBName;
    }

    /**
     * "300" is the success code that every call except endmatch expects.
     */
    static JSONObject post(String path, JSONObject body) throws JSONException {
        return post(path, body, "300");
    }

    /** Posts and checks the answer's code (the app takes "301" as success for endmatch). */
    static JSONObject post(String path, JSONObject body, String code) throws JSONException {
        // A one-element array lets the anonymous listener store its result; it holds either the
        // response or an AssertionError built in onError.
        final Object[] answer = new Object[1];
        new WebCommunication(RuntimeEnvironment.getApplication()).commonServiceForPost(Constant.Base_Scorecard + path, body,
                new VolleyResponseListener() {
                    @Override
                    public void onError(String message) {
                        answer[0] = new AssertionError(path + ": " + message);
                    }

                    @Override
                    public void onResponse(Object response) {
                        answer[0] = response;
                    }
                });
        // The label names the request, and the condition is met as soon as either listener
        // callback has filled the slot.
        Flow.waitFor(path, () -> answer[0] != null);
        // An error stored by onError is rethrown here, on the test's thread, so the test fails
        // with the path and the message.
        if (answer[0] instanceof AssertionError) {
            throw (AssertionError) answer[0];
        }
        // String.valueOf lets the response be parsed the same way whether it came back as a string
        // or as a JSON value.
        JSONObject json = new JSONObject(String.valueOf(answer[0]));
        if (!json.getString("code").equals(code)) {
            throw new AssertionError(path + ": " + json);
        }
        return json;
    }

    private static String team(String name, String[] players) throws JSONException {
        // The first player is sent as the team's owner, and the new team_id is read from the
        // answer's data object.
        String id = post("createuserteam", new JSONObject().put("userId", players[0]).put("name", name).put("location", "Pune"))
                .getJSONObject("data").getString("team_id");
        // Each player is added in a separate request, the owner included.
        for (String p : players) {
            post("addteamplayer", new JSONObject().put("team_id", id).put("player_ids", p));
        }
        return id;
    }

    /** A live match: team A (players a, keeper a[last]) wins the toss and bats; team B's keeper is b[last]. */
    static MatchSetup start(String[] a, String[] b) throws JSONException {
        // The nanoTime suffix gives both teams names not used by earlier runs, so tests can find
        // their own match and teams by name on a shared server.
        long n = System.nanoTime();
        String nameA = "Hawks " + n;
        String nameB = "Owls " + n;
        String teamA = team(nameA, a);
        String teamB = team(nameB, b);
        // Openers are a[0] and a[1] and the opening bowler is b[0], so a needs at least two
        // players and b at least one; the first players captain and the last keep wicket, which
        // for a three-player array is index 2.
        JSONObject data = post("startmatch", new JSONObject().put("teamaId", teamA).put("teambId", teamB)
                .put("tossResult", teamA).put("electedToBat", teamA).put("matchType", "Limted Over").put("noOfOver", "5")
                .put("groundLocation", "Club Ground").put("datetime", "1-6-2026 10:00AM")
                .put("strikerBatsman_id", a[0]).put("nonstrikerBatsman_id", a[1]).put("bowler_id", b[0])
                .put("playingElevenTeama", new JSONArray(a).toString()).put("playingElevenTeamb", new JSONArray(b).toString())
                .put("teamaCaptain_id", a[0]).put("teamaWicketKeeper_id", a[a.length - 1])
                .put("teambCaptain_id", b[0]).put("teambWicketKeeper_id", b[b.length - 1])
                .put("userId", a[0]).put("tournamentId", "0")).getJSONObject("data");
        return new MatchSetup(data.getString("start_a_match_id"), teamA, teamB, nameA, nameB);
    }

    /** A legal delivery of the first innings (team A bats) off the bat; howOut is the striker's dismissal text or "". */
    MatchSetup ball(String striker, String nonStriker, String bowler, int runs, String howOut, String fielder)
            throws JSONException {
        return ball("1", teamA, teamB, striker, nonStriker, bowler, runs, howOut, fielder);
    }

    /** The same in the second innings (team B bats). */
    MatchSetup secondInningsBall(String striker, String nonStriker, String bowler, int runs, String howOut, String fielder)
            throws JSONException {
        return ball("2", teamB, teamA, striker, nonStriker, bowler, runs, howOut, fielder);
    }

    private MatchSetup ball(String inning, String batting, String bowling, String striker, String nonStriker, String bowler,
            int runs, String howOut, String fielder) throws JSONException {
        // Incremented before sending, so the first delivery is number 1.
        balls++;
        // Each ball is sent as a legal, extra-free delivery; the four and six flags come from
        // runs, so runs 4 gives strikerBatsman4s "1", and the random number joins match id, ball
        // count and nanoTime.
        post("sync", new JSONObject().put("matchId", id).put("tournamentId", "0").put("liveInningNumber", inning)
                .put("teamBatting_id", batting).put("teamBowling_id", bowling)
                .put("strikerBatsmanId", striker).put("nonstrikerBatsmanId", nonStriker).put("bowlerId", bowler)
                .put("currentBallRun", String.valueOf(runs)).put("wides", "0").put("noballs", "0").put("byes", "0")
                .put("legbyes", "0").put("isExtraRun", "No")
                .put("strikerBatsman4s", runs == 4 ? "1" : "0").put("strikerBatsman6s", runs == 6 ? "1" : "0")
                .put("striker_how_out", howOut).put("nonstriker_how_out", "").put("fielder_id", fielder)
                .put("randomNumber", id + "-" + balls + "-" + System.nanoTime()).put("status", "Live").put("totalextra", "0"));
        // Returns this so tests can chain deliveries in the order they were bowled.
        return this;
    }
}
