/*
 * Scores the first innings on the scoring screen that MatchFlow.scoring() sets up fresh before
 * each test, and checks the outcome three ways: the dashboard text, the last-balls strip and the
 * server's full scoreboard. The tap and extra helpers pause before each delivery, past the
 * screen's 1.5 s guard and into a new clock second, then press a button and the buttons of the
 * dialog it opens. Follow-on dialogs and screens (over complete, new bowler, new batsman,
 * fielders) are reached with Flow.dialog and Flow.next in the order the app opens them. Server
 * checks go through serverScoreboard, which first waits until the SyncData and undu_sync tables
 * are empty.
 */
package jalrivo.com.scorecard;

import static jalrivo.com.scorecard.MatchFlow.dashboard;
import static jalrivo.com.scorecard.MatchFlow.extra;
import static jalrivo.com.scorecard.MatchFlow.tap;
import static jalrivo.com.scorecard.MatchFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.AdapterView;

import jalrivo.com.Flow;
import jalrivo.com.MainActivity;
import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Live scoring of the first innings on MatchScoreTActivity, as the match set-up starts it:
 * Arjun Mehta (on strike) and Rohit Sharma open for team A, Rahul Nair bowls for team B, whose
 * keeper is Sandeep Gill. The dashboard reads "score overs | striker | non-striker | p partnership
 * | bowler overs-maidens-runs-wickets".
 */
@RunWith(RobolectricTestRunner.class)
public class LiveScoringTest {

    /**
     * The scoring screen for the current test; each test gets a new match, with new teams whose
     * names carry System.nanoTime().
     */
    private MatchScoreTActivity score;

    @Before
    public void startAMatch() throws Exception {
        // Runs the whole set-up: login, two teams created on the server, squads, a 5-over match,
        // the toss and the openers.
        score = MatchFlow.scoring();
    }

    @Test
    public void aBallShowsOnTheDashboardAndTheLastBalls() throws Exception {
        // Overs bowled over the 5-over limit that MatchFlow.toss types in.
        assertEquals("0.0/5", text(score, R.id.over));
        tap(score, R.id.one);
        // A single changes ends, so Rohit Sharma is now listed first with 0(0) and Arjun Mehta
        // 1(1); the partnership is 1 run off 1 ball.
        assertEquals("1/0 0.1/5 | Rohit Sharma 0(0) | Arjun Mehta 1(1) | p 1(1) | Rahul Nair 0.1-0-1-0", dashboard(score));
        assertEquals("1", text(score, R.id.ball1));
        tap(score, R.id.four);
        tap(score, R.id.six);
        // The fiveOrSeven dialog's three_other records 3. Trace: 1+4+6+3 = 14 off 4 balls; Rohit
        // Sharma takes the 4, 6 and 3 for 13(3), and the odd 3 puts Arjun Mehta back on strike.
        extra(score, R.id.fiveOrSeven, R.id.three_other);
        assertEquals("14/0 0.4/5 | Arjun Mehta 1(1) | Rohit Sharma 13(3) | p 14(4) | Rahul Nair 0.4-0-14-0", dashboard(score));
        // Newest ball first.
        assertEquals("3 6 4 1", MatchFlow.lastBalls(score));

        // a second tap within 1.5 s of the last is refused
        score.findViewById(R.id.two).performClick();
        assertEquals("Slow Down", ShadowToast.getTextOfLatestToast());
        assertEquals("14/0 0.4/5", text(score, R.id.scoring) + " " + text(score, R.id.over));

        // The refused 2 never reached the server: 13 = 4 + 6 + 3, with one four and one six.
        JSONObject rohit = batsman(MatchFlow.serverScoreboard(), "Rohit Sharma");
        assertEquals("13", rohit.getString("batsmanRuns"));
        assertEquals("1", rohit.getString("batsman4Runs"));
        assertEquals("1", rohit.getString("batsman6Runs"));
    }

    @Test
    public void extrasGoToTheBatsmanTheBowlerAndTheExtras() throws Exception {
        // a wide and 2 runs: 3 to the team and the bowler, none to the batsman, no ball counted
        extra(score, R.id.wide, R.id.two, R.id.ok);
        // The 2 runs are even, so Arjun Mehta keeps the strike; the partnership gains runs but no
        // ball.
        assertEquals("3/0 0.0/5 | Arjun Mehta 0(0) | Rohit Sharma 0(0) | p 3(0) | Rahul Nair 0.0-0-3-0", dashboard(score));
        // a no-ball hit for 1: the run to the batsman, both to the bowler, no ball counted, ends change
        extra(score, R.id.noBall, R.id.fromBat, R.id.one, R.id.ok);
        // 1 no-ball + 1 off the bat = 2, so 3 + 2 = 5, and the odd run swaps the batsmen.
        assertEquals("5/0 0.0/5 | Rohit Sharma 0(0) | Arjun Mehta 1(1) | p 5(0) | Rahul Nair 0.0-0-5-0", dashboard(score));
        // a no-ball and 2 byes: only the no-ball to the bowler, nothing to the batsman
        extra(score, R.id.noBall, R.id.bye, R.id.two, R.id.ok);
        // Team 5 + 3 = 8, while the bowler goes only from 5 to 6.
        assertEquals("8/0 0.0/5 | Rohit Sharma 0(0) | Arjun Mehta 1(1) | p 8(0) | Rahul Nair 0.0-0-6-0", dashboard(score));
        // a bye and a leg bye: a ball faced and bowled, no run to either
        extra(score, R.id.bye, R.id.one, R.id.ok);
        // The odd bye swaps the ends again; Rohit Sharma is charged a ball faced but keeps 0 runs,
        // and the bowler stays at 6.
        assertEquals("9/0 0.1/5 | Arjun Mehta 1(1) | Rohit Sharma 0(1) | p 9(1) | Rahul Nair 0.1-0-6-0", dashboard(score));
        extra(score, R.id.legBye, R.id.two, R.id.ok);
        // Arjun Mehta faces the even leg bye, so he keeps the strike and goes to 1(2).
        assertEquals("11/0 0.2/5 | Arjun Mehta 1(2) | Rohit Sharma 0(1) | p 11(2) | Rahul Nair 0.2-0-6-0", dashboard(score));

        JSONObject server = MatchFlow.serverScoreboard();
        assertEquals("11", server.getJSONObject("inning_one_score").getString("runs"));
        // The server's current_overs reads 2 here, the count of legal balls, where the screen
        // shows 0.2.
        assertEquals("2", server.getJSONObject("inning_one_score").getString("current_overs"));
        JSONObject extras = server.getJSONObject("inning_one_extra");
        // Wides 3 (1 + 2), no-balls 2 (one per no-ball), byes 3 (2 + 1), leg byes 2, total 10;
        // team 11 = 10 extras + Arjun Mehta's 1.
        assertEquals("3 2 3 2 10", extras.getString("wides") + " " + extras.getString("noballs") + " " + extras.getString("byes")
                + " " + extras.getString("legbyes") + " " + extras.getString("total"));
        JSONObject arjun = batsman(server, "Arjun Mehta");
        JSONObject rohit = batsman(server, "Rohit Sharma");
        assertEquals("1(2) 0(1)", arjun.getString("batsmanRuns") + "(" + arjun.getString("batsmanBallsFaced") + ") "
                + rohit.getString("batsmanRuns") + "(" + rohit.getString("batsmanBallsFaced") + ")");
        JSONObject bowler = server.getJSONArray("inning_one_bowler").getJSONObject(0);
        // 6 conceded = 3 for the wide + 2 for the no-ball hit + 1 for the no-ball with byes; byes
        // and leg byes are not charged.
        assertEquals("6 2", bowler.getString("bowlerRunsConceded") + " " + bowler.getString("bowlerOvers"));

        // runs picked for a wide that is then cancelled are not carried into the next ball
        extra(score, R.id.wide, R.id.two, R.id.cancel);
        tap(score, R.id.four);
        // Only the four counts: team 11 + 4 = 15, Arjun Mehta 1 + 4 = 5, bowler 6 + 4 = 10.
        assertEquals("15/0 0.3/5 | Arjun Mehta 5(3) | Rohit Sharma 0(1) | p 15(3) | Rahul Nair 0.3-0-10-0", dashboard(score));
    }

    @Test
    public void strikeChangesAfterOddRunsAndAtTheOverEnd() throws Exception {
        // An even run keeps the striker.
        tap(score, R.id.two);
        assertEquals("Arjun Mehta", text(score, R.id.playerName1));
        tap(score, R.id.one);
        assertEquals("Rohit Sharma", text(score, R.id.playerName1));
        tap(score, R.id.three);
        assertEquals("Arjun Mehta", text(score, R.id.playerName1));
        // A wide's odd run still changes ends.
        extra(score, R.id.wide, R.id.one, R.id.ok);
        assertEquals("Rohit Sharma", text(score, R.id.playerName1));
        extra(score, R.id.legBye, R.id.one, R.id.ok);
        assertEquals("Arjun Mehta", text(score, R.id.playerName1));
        tap(score, R.id.zero);
        tap(score, R.id.zero);
        // Trace: Arjun Mehta 2 + 1, Rohit Sharma 3, wide 1 + 1, leg bye 1, two dots = 9 off six
        // legal balls. The bowler has 8 because the leg bye is not charged, and the end-of-over
        // swap has not yet shown.
        assertEquals("9/0 1.0/5 | Arjun Mehta 3(4) | Rohit Sharma 3(2) | p 9(6) | Rahul Nair 1.0-0-8-0", dashboard(score));

        // The sixth legal ball opens the over-complete dialog; its cancel leads on to the new
        // bowler screen.
        Dialog overComplete = Flow.dialog();
        assertTrue(Flow.texts(overComplete.getWindow().getDecorView()).contains("Over complete"));
        overComplete.findViewById(R.id.cancel).performClick();
        // Only once the next bowler's screen is open does the dashboard show the over-end swap of
        // strike.
        Flow.next(NewBowlerActivity.class);
        assertEquals("Rohit Sharma 3(2)", text(score, R.id.playerName1) + " " + text(score, R.id.playerScore1));
        assertEquals("Arjun Mehta 3(4)", text(score, R.id.playerName2) + " " + text(score, R.id.playerScore2));
    }

    @Test
    public void overEndBringsTheNextBowlerAndTheMenuChangesBowlerStrikeAndKeeper() throws Exception {
        // Six dot balls complete the over.
        for (int ball = 0; ball < 6; ball++) {
            tap(score, R.id.zero);
        }
        Flow.dialog().findViewById(R.id.cancel).performClick();
        NewBowlerActivity next = Flow.next(NewBowlerActivity.class);
        AdapterView<?> bowlers = next.findViewById(R.id.List);
        // The bowler of the last over is left out of the list.
        assertEquals(-1, MatchFlow.position(bowlers, R.id.productName, "Rahul Nair"));
        MatchFlow.pick(next, "Manish Kapoor");
        assertEquals("Manish Kapoor", text(score, R.id.bowlername));
        // The new bowler starts with 0 overs.
        assertEquals("0", text(score, R.id.bowler_over));

        // at the start of an over the bowler can be replaced; Rahul Nair comes back with his over
        MatchFlow.menu(score, "Replace Bowler");
        // Replacing is allowed before any ball of the over; Rahul Nair returns with his 1.0 overs
        // and 0 wickets.
        MatchFlow.pick(Flow.next(NewBowlerActivity.class), "Rahul Nair");
        assertEquals("Rahul Nair 1.0 0", text(score, R.id.bowlername) + " " + text(score, R.id.bowler_over) + " "
                + text(score, R.id.bowler_wicket));
        // Once a ball of the over is bowled, the same menu item only shows a toast.
        tap(score, R.id.one);
        MatchFlow.menu(score, "Replace Bowler");
        assertEquals("Sorry Bowler can not be changed because current over is running.", ShadowToast.getTextOfLatestToast());

        MatchFlow.menu(score, "Strike Change");
        // The over-end swap put Rohit Sharma on strike, his single moved Arjun Mehta there, and
        // Strike Change brings Rohit Sharma back with 1(1).
        assertEquals("Rohit Sharma 1(1)", text(score, R.id.playerName1) + " " + text(score, R.id.playerScore1));

        MatchFlow.menu(score, "Change Wicket Keeper");
        ChangeWicketKeeper keeper = Flow.next(ChangeWicketKeeper.class);
        MatchFlow.pick(keeper, "Pranav Desai");
        // The picker screen must finish before the keeper is read back from the preferences and
        // the server.
        Flow.waitFor("the keeper change", keeper::isFinishing);
        assertEquals("Pranav Desai", PreferancesSavedData.getfealdingwicketkeeper(score));
        assertEquals("Pranav Desai", MatchFlow.get("resumematch/" + MatchFlow.matchId()).getJSONObject("data")
                .getJSONObject("bowling_wicketkeeper").getString("name"));
    }

    @Test
    public void wicketsBringTheNextBatsman() throws Exception {
        // caught: the fielder is picked on FeildingTeam and the out dialog's OK records the ball
        tap(score, R.id.out);
        Dialog out = Flow.dialog();
        out.findViewById(R.id.cought).performClick();
        FeildingTeam fielders = Flow.next(FeildingTeam.class);
        // All five of team B's squad are offered as fielders.
        assertEquals(5, ((AdapterView<?>) fielders.findViewById(R.id.List)).getAdapter().getCount());
        MatchFlow.pick(fielders, "Manish Kapoor");
        // The picked fielder's name is shown in the out dialog, which stays open until OK.
        assertEquals("Manish Kapoor", ((android.widget.TextView) out.findViewById(R.id.playernamee)).getText().toString());
        out.findViewById(R.id.ok).performClick();
        MatchFlow.idle();
        // A catch counts a ball and a wicket but no run.
        assertEquals("0/1 0.1/5", text(score, R.id.scoring) + " " + text(score, R.id.over));
        NewBatsMannActivity in = Flow.next(NewBatsMannActivity.class);
        // Only the three team A batsmen not at the crease are offered.
        assertEquals(3, ((AdapterView<?>) in.findViewById(R.id.List)).getAdapter().getCount());
        MatchFlow.pick(in, "Vikram Rao");
        // The new batsman takes the strike.
        Flow.dialog().findViewById(R.id.striker_lin).performClick();
        assertEquals("Vikram Rao", text(score, R.id.playerName1));

        // run out of the non-striker after a run, by a fielder
        extra(score, R.id.out, R.id.runOut);
        Dialog runOut = Flow.dialog();
        // The first dialog picks the runs completed, 1.
        runOut.findViewById(R.id.one).performClick();
        Dialog who = Flow.dialog();
        // The second dialog picks who is out, here the non-striker, and then the fielder.
        who.findViewById(R.id.nstriker_lin).performClick();
        who.findViewById(R.id.filder).performClick();
        MatchFlow.pick(Flow.next(FeildingTeam.class), "Nikhil Joshi");
        who.findViewById(R.id.ok).performClick();
        MatchFlow.idle();
        // The completed run counts: 1 run, 2 wickets, 2 balls.
        assertEquals("1/2 0.2/5", text(score, R.id.scoring) + " " + text(score, R.id.over));
        MatchFlow.pick(Flow.next(NewBatsMannActivity.class), "Karan Verma");
        Flow.dialog().findViewById(R.id.nstriker_lin).performClick();
        // The new batsman takes the non-striker's end, so Vikram Rao stays on strike despite the
        // odd run.
        assertEquals("Vikram Rao | Karan Verma", text(score, R.id.playerName1) + " | " + text(score, R.id.playerName2));

        // retired hurt: no ball and no wicket; the batsman may come back
        extra(score, R.id.out, R.id.retired_hurt);
        Flow.dialog().findViewById(R.id.striker_lin).performClick();
        MatchFlow.idle();
        // Retired hurt counts neither a ball nor a wicket.
        assertEquals("1/2 0.2/5", text(score, R.id.scoring) + " " + text(score, R.id.over));
        NewBatsMannActivity back = Flow.next(NewBatsMannActivity.class);
        // The retired batsman is still offered, so he can come back.
        assertTrue(MatchFlow.position((AdapterView<?>) back.findViewById(R.id.List), R.id.productName, "Vikram Rao") >= 0);
        MatchFlow.pick(back, "Aditya Iyer");
        // No strike dialog here: the picked batsman replaces the striker directly.
        assertEquals("Aditya Iyer", text(score, R.id.playerName1));

        JSONObject server = MatchFlow.serverScoreboard();
        assertEquals("(C) Manish Kapoor(b) Rahul Nair", batsman(server, "Arjun Mehta").getString("batsmanHowOut"));
        assertEquals("(RunOut) Nikhil Joshi", batsman(server, "Rohit Sharma").getString("batsmanHowOut"));
        assertEquals("Retired Hurt", batsman(server, "Vikram Rao").getString("batsmanHowOut"));
        assertEquals("1/2 2", server.getJSONObject("inning_one_score").getString("runs") + "/"
                + server.getJSONObject("inning_one_score").getString("wickets") + " "
                + server.getJSONObject("inning_one_score").getString("current_overs"));
        // Only the catch counts for the bowler, not the run out.
        assertEquals("1", server.getJSONArray("inning_one_bowler").getJSONObject(0).getString("bowlerWickets"));
    }

    @Test
    public void undoTakesBackTheLastBallsOfTheOver() throws Exception {
        tap(score, R.id.one);
        String afterOne = dashboard(score);
        tap(score, R.id.four);
        extra(score, R.id.wide, R.id.one, R.id.ok);
        extra(score, R.id.out, R.id.bowled);
        MatchFlow.pick(Flow.next(NewBatsMannActivity.class), "Vikram Rao");
        // Trace: 1 (ends change), Rohit Sharma 4, wide 1 + 1 (ends change), Arjun Mehta bowled:
        // 7/1 after 3 legal balls.
        assertEquals("7/1 0.3/5", text(score, R.id.scoring) + " " + text(score, R.id.over));

        tap(score, R.id.undu);
        // The first undo takes back the wicket.
        assertEquals("7/0 0.2/5 | Arjun Mehta 1(1) | Rohit Sharma 4(1) | p 7(2) | Rahul Nair 0.2-0-7-0", dashboard(score));
        tap(score, R.id.undu);
        // The second takes back the wide and its change of ends.
        assertEquals("5/0 0.2/5 | Rohit Sharma 4(1) | Arjun Mehta 1(1) | p 5(2) | Rahul Nair 0.2-0-5-0", dashboard(score));
        tap(score, R.id.undu);
        // The third takes back the four, leaving the dashboard as it was after the first ball.
        assertEquals(afterOne, dashboard(score));
        assertEquals("1", MatchFlow.lastBalls(score));

        final String[] server = new String[1];
        // The lambda stores each reading in server[0], so a timeout still leaves the last server
        // score for the assert below.
        Flow.waitFor("the undone balls to leave the server", () -> "1/0 1".equals(server[0] = serverScore()));
        assertEquals("1/0 1", server[0]);
    }

    /**
     * Reads the server's runs/wickets and legal balls, rethrowing any fetch or JSON failure as an
     * AssertionError so it can be called from the waitFor lambda.
     */
    private static String serverScore() {
        try {
            JSONObject score = MatchFlow.serverScoreboard().getJSONObject("inning_one_score");
            return score.getString("runs") + "/" + score.getString("wickets") + " " + score.getString("current_overs");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void ballsScoredOfflineAreSentLaterAndTheServerScoreFollows() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored after the offline balls.
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        tap(score, R.id.one);
        // The queue must be empty before going offline, so that the count below is only the
        // offline balls.
        Flow.waitFor("the first ball to be sent", () -> MatchFlow.rows("SyncData") == 0);
        // With no active network the next balls stay queued in SyncData.
        shadowOf(network).setActiveNetworkInfo(null);
        extra(score, R.id.wide, R.id.zero, R.id.ok);
        tap(score, R.id.four);
        // One row each for the wide and the four.
        assertEquals(2, MatchFlow.rows("SyncData"));
        shadowOf(network).setActiveNetworkInfo(online);
        extra(score, R.id.legBye, R.id.one, R.id.ok);
        extra(score, R.id.out, R.id.lbw);
        MatchFlow.pick(Flow.next(NewBatsMannActivity.class), "Vikram Rao");
        tap(score, R.id.two);
        tap(score, R.id.zero);
        Flow.dialog().findViewById(R.id.cancel).performClick();
        Flow.next(NewBowlerActivity.class);
        // Trace: 1 + (wide 0 + 1) + 4 + leg bye 1 + lbw 0 + 2 + 0 = 9, with six legal balls and 1
        // wicket.
        assertEquals("9/1 1.0/5", text(score, R.id.scoring) + " " + text(score, R.id.over));

        JSONObject server = MatchFlow.serverScoreboard();
        JSONObject innings = server.getJSONObject("inning_one_score");
        // The server total matches once the queue has drained, including the two balls that were
        // queued offline.
        assertEquals("9/1 6", innings.getString("runs") + "/" + innings.getString("wickets") + " " + innings.getString("current_overs"));
        // Arjun Mehta was on strike for the lbw: his single moved Rohit Sharma to strike, and the
        // odd leg bye, faced by Rohit Sharma, moved the strike back.
        assertEquals("(LBW) B Rahul Nair", batsman(server, "Arjun Mehta").getString("batsmanHowOut"));
        // The scorer's match list; if this match is not in it, nothing is asserted.
        JSONArray mine = MatchFlow.get("mymacthes/" + MatchFlow.SCORER).getJSONArray("data");
        for (int i = 0; i < mine.length(); i++) {
            if (mine.getJSONObject(i).getString("id").equals(MatchFlow.matchId())) {
                assertEquals("9/1", mine.getJSONObject(i).getString("teama_score") + "/" + mine.getJSONObject(i).getString("teama_wicket"));
            }
        }
    }

    @Test
    public void fullScoreboardAndLeavingTheScreen() throws Exception {
        MatchFlow.menu(score, "Full Scoreboard");
        Intent full = Flow.nextIntent();
        assertEquals(TournamentScoreCardActivity.class.getName(), full.getComponent().getClassName());
        // The full scoreboard screen is opened with the match id and both team names from the
        // preferences.
        assertEquals(MatchFlow.matchId(), full.getStringExtra("matchid"));
        assertEquals(PreferancesSavedData.getbattingteamname(score), full.getStringExtra("teamA"));
        assertEquals(PreferancesSavedData.getfealdingteamname(score), full.getStringExtra("teamB"));

        // Back asks for confirmation instead of leaving.
        score.onBackPressed();
        Dialog leave = Flow.dialog();
        assertTrue(Flow.texts(leave.getWindow().getDecorView()).contains("Leave scoring?"));
        leave.findViewById(R.id.cancel).performClick();
        assertFalse(leave.isShowing());
        // The on-screen back button opens the same dialog; its OK goes to Home.
        score.findViewById(R.id.backButton).performClick();
        Flow.dialog().findViewById(R.id.ok).performClick();
        Flow.next(MainActivity.class);
    }

    /**
     * Returns the first entry in the first innings' batsmen whose name matches exactly; if none
     * matches it fails the test with an AssertionError naming the player.
     */
    private static JSONObject batsman(JSONObject scoreboard, String name) throws Exception {
        JSONArray batsmen = scoreboard.getJSONArray("inning_one_batsmen");
        for (int i = 0; i < batsmen.length(); i++) {
            if (batsmen.getJSONObject(i).getString("batsmanName").equals(name)) {
                return batsmen.getJSONObject(i);
            }
        }
        throw new AssertionError(name + " has not batted");
    }
}
