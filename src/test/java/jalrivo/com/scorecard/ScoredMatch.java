package jalrivo.com.scorecard;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;

import jalrivo.com.Adapter.PageAdapter;
import jalrivo.com.Flow;
import jalrivo.com.R;
import jalrivo.com.Interface.VolleyResponseListener;
import jalrivo.com.network.VolleyMultipartRequest;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * A match scored on the server through the requests the app itself makes (createtournament,
 * createuserteam, addteamplayer, addtournamentteam, startmatch, sync, endmatch), for the match and
 * statistics screens to show. Users from the server's data file: the scorer is 101, team A is
 * 102-105 (Rohit Sharma, Vikram Rao, Karan Verma, Aditya Iyer), team B is 106-109 (Rahul Nair,
 * Sandeep Gill, Manish Kapoor, Nikhil Joshi); 2 overs a side. A bats first and makes 22/2 in 2.0
 * overs; B makes 23/1 in 1.2 overs and wins.
 */
final class ScoredMatch {

    static final String SCORER = "101";

    /** striker|non-striker|bowler|runs of the delivery|kind (4, 6, wd, nb, b, lb)|how out|fielder */
    static final String[] FIRST_INNINGS = {
            "102|103|106|4|4", "102|103|106|1|", "103|102|106|1|wd", "103|102|106|6|6", "103|102|106|0|",
            "103|102|106|0||b Rahul Nair", "104|102|106|2|", "102|104|108|1|lb",
            "104|102|108|0||(C) Nikhil Joshi(b) Manish Kapoor|109", "105|102|108|1|", "102|105|108|2|nb",
            "105|102|108|0|", "105|102|108|0|", "105|102|108|4|4"};
    static final String[] SECOND_INNINGS = {
            "106|107|102|6|6", "106|107|102|4|4", "106|107|102|1|", "107|106|102|2|b",
            "107|106|102|0||ST Vikram Rao B Rohit Sharma", "108|106|102|0|", "106|108|104|4|4", "106|108|104|6|6"};

    String tournamentId;
    String teamA, teamB, nameA, nameB, matchId;
    private int ballNumber;

    /**
     * Creates the teams (and adds them to the tournament, unless it is "0"), starts the match,
     * sends the first innings and, when finished, the second innings and the result.
     */
    ScoredMatch(String tournamentId, boolean finished) {
        try {
            play(tournamentId, finished);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    private void play(String tournament, boolean finished) throws JSONException {
        long n = System.nanoTime();
        tournamentId = tournament;
        nameA = "Hawks " + n;
        nameB = "Falcons " + n;
        teamA = team(nameA, "102", "103", "104", "105");
        teamB = team(nameB, "106", "107", "108", "109");
        if (!tournamentId.equals("0")) {
            post("addtournamentteam", new JSONObject().put("team_id", teamA).put("tournament_id", tournamentId));
            post("addtournamentteam", new JSONObject().put("team_id", teamB).put("tournament_id", tournamentId));
        }
        JSONObject start = new JSONObject().put("teamaId", teamA).put("teambId", teamB).put("tossResult", teamA)
                .put("matchType", "Limted Over").put("noOfOver", "2").put("groundLocation", "Central Ground")
                .put("datetime", "5-6-2024 10:30AM").put("ballType", "Lather").put("countNoBallRun", "Yes")
                .put("electedToBat", teamA).put("strikerBatsman_id", "102").put("nonstrikerBatsman_id", "103")
                .put("bowler_id", "106").put("playingElevenTeama", new JSONArray(List.of("102", "103", "104", "105")).toString())
                .put("playingElevenTeamb", new JSONArray(List.of("106", "107", "108", "109")).toString())
                .put("teamaCaptain_id", "102").put("teamaWicketKeeper_id", "103")
                .put("teambCaptain_id", "106").put("teambWicketKeeper_id", "107")
                .put("userId", SCORER).put("tournamentId", tournamentId);
        matchId = post("startmatch", start).getJSONObject("data").getString("start_a_match_id");
        for (String b : FIRST_INNINGS) {
            ball(1, b);
        }
        if (finished) {
            for (String b : SECOND_INNINGS) {
                ball(2, b);
            }
            post("endmatch", new JSONObject().put("match_id", matchId).put("match_result", nameB + " won the match ")
                    .put("teamWonId", teamB).put("teamLostId", teamA));
        }
    }

    /** Sends one delivery as MatchScoreTActivity's syncdata_server does. */
    void ball(int inning, String spec) {
        try {
            send(inning, spec);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    private void send(int inning, String spec) throws JSONException {
        String[] f = (spec + "|||").split("\\|", -1);
        String kind = f[4];
        int runs = Integer.parseInt(f[3]);
        boolean extra = kind.equals("wd") || kind.equals("nb") || kind.equals("b") || kind.equals("lb");
        JSONObject b = new JSONObject().put("tournamentId", tournamentId).put("userId", SCORER)
                .put("wides", kind.equals("wd") ? "1" : "0").put("totalextra", "0")
                .put("teamBowling_id", inning == 1 ? teamB : teamA).put("teamBatting_id", inning == 1 ? teamA : teamB)
                .put("strikerBatsmanId", f[0]).put("nonstrikerBatsmanId", f[1]).put("bowlerId", f[2])
                .put("strikerBatsman4s", kind.equals("4") ? "1" : "0").put("strikerBatsman6s", kind.equals("6") ? "1" : "0")
                .put("status", "Live").put("noballs", kind.equals("nb") ? "1" : "0").put("matchId", matchId)
                .put("liveInningNumber", String.valueOf(inning)).put("legbyes", kind.equals("lb") ? String.valueOf(runs) : "0")
                .put("isExtraRun", extra ? "Yes" : "No").put("currentBallRun", String.valueOf(runs))
                .put("byes", kind.equals("b") ? String.valueOf(runs) : kind.equals("wd") ? String.valueOf(runs - 1) : "0")
                .put("bowlerId", f[2]).put("nonstriker_how_out", "").put("striker_how_out", f[5])
                .put("randomNumber", String.format("20240605%06d", ++ballNumber)).put("fielder_id", f[6]);
        post("sync", b);
    }

    /** A new tournament of the scorer's, as AddATournamentFragment creates it; returns its id. */
    static String tournament(String name) {
        try {
            return newTournament(name);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static String newTournament(String name) throws JSONException {
        return post("createtournament", new JSONObject().put("userId", SCORER).put("tournament_name", name)
                .put("start_date", "1-6-2024").put("end_date", "30-6-2024").put("tournament_city", "Pune")
                .put("ground", "Central Ground").put("bowl_type", "Leather").put("description", "Summer league")
                .put("organiser_name", "Arjun Mehta").put("organiser_phone", "9000000101"))
                .getJSONObject("data").getString("id");
    }

    static String team(String name, String... players) throws JSONException {
        String id = post("createuserteam", new JSONObject().put("userId", SCORER).put("name", name).put("location", "Pune"))
                .getJSONObject("data").getString("team_id");
        for (String p : players) {
            addPlayer(id, p);
        }
        return id;
    }

    /** addteamplayer, as AddATournamentPlayerSerachFragment sends it. */
    static void addPlayer(final String teamId, final String player) {
        final NetworkResponse[] answer = new NetworkResponse[1];
        Context ctx = RuntimeEnvironment.getApplication();
        VolleySingleton.getInstance(ctx).addToRequestQueue(new VolleyMultipartRequest(Request.Method.POST,
                Constant.Base_Scorecard + "addteamplayer", r -> answer[0] = r, e -> {
                    throw new AssertionError("addteamplayer failed: " + e);
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("player_ids", player);
                params.put("team_id", teamId);
                return params;
            }
        });
        Flow.waitFor("addteamplayer", () -> answer[0] != null);
    }

    /** A JSON POST through the app's WebCommunication; returns the answer. */
    static JSONObject post(String path, JSONObject body) {
        final Object[] answer = new Object[1];
        new WebCommunication(RuntimeEnvironment.getApplication()).commonServiceForPost(Constant.Base_Scorecard + path, body,
                new VolleyResponseListener() {
                    @Override
                    public void onError(String message) {
                        answer[0] = new AssertionError(path + " failed: " + message);
                    }

                    @Override
                    public void onResponse(Object response) {
                        try {
                            answer[0] = new JSONObject(String.valueOf(response));
                        } catch (JSONException e) {
                            answer[0] = new AssertionError(path + " answered " + response);
                        }
                    }
                });
        Flow.waitFor(path, () -> answer[0] != null);
        if (answer[0] instanceof AssertionError) {
            throw (AssertionError) answer[0];
        }
        return (JSONObject) answer[0];
    }

    // ---- reading screens ----

    /** The texts under a view, joined by " | ", for matching a whole row at once. */
    static String line(View v) {
        return String.join(" | ", Flow.texts(v));
    }

    /** Waits until some child of the list shows every one of the texts; returns that child. */
    static View row(final ViewGroup list, final String... texts) {
        final View[] found = new View[1];
        until(() -> "a row with " + String.join(", ", texts) + " in " + rows(list), () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Flow.texts(list.getChildAt(i)).containsAll(List.of(texts))) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until some child of the list shows exactly these texts, in order; returns that child. */
    static View exactRow(final ViewGroup list, final String texts) {
        final View[] found = new View[1];
        until(() -> "the row \"" + texts + "\" in " + rows(list), () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (line(list.getChildAt(i)).equals(texts)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** What a list shows, for failure messages: its rows' texts, each in brackets. */
    static String rows(ViewGroup list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append('[').append(line(list.getChildAt(i))).append(']');
        }
        return out.toString();
    }

    /** Flow.waitFor, describing what was awaited as it stands when the wait gives up. */
    static void until(Supplier<String> what, BooleanSupplier condition) {
        try {
            Flow.waitFor("it", condition);
        } catch (AssertionError e) {
            throw new AssertionError("timed out waiting for " + what.get());
        }
    }

    /** Selects a tab of a tab screen by clicking it; returns the tab page's view once it is there. */
    static View tab(Activity screen, int position) {
        TabLayout tabs = screen.findViewById(R.id.tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        final Fragment page = ((PageAdapter) ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter()).getItem(position);
        Flow.waitFor("tab " + position, () -> page.getView() != null && page.getView().isShown());
        return page.getView();
    }

    /** Waits until a text view shows the text. */
    static void shows(final TextView view, final String text) {
        until(() -> "\"" + text + "\" (showing \"" + view.getText() + "\")", () -> text.equals(view.getText().toString()));
    }
}
