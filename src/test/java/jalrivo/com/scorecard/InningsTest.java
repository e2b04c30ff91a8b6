/*
 * Robolectric tests play out a cricket match on the scoring screens, from the end of the first
 * innings through the second to the result. They also cover DLS revisions, the walk over,
 * abandoning a match, the sync screen and resuming from My Matches. Each test starts from a match
 * whose scoring screen MatchFlow.scoring returns, and reads the team names the app saved for it.
 * The field score is swapped for each new scoring screen. online() toggles Robolectric's active
 * network so that balls queue in the SyncData table, and the tests then check that the queue
 * drains. Results are checked both on screen and through the server's scoreboard and the scorer's
 * match list.
 */
package jalrivo.com.scorecard;

import static jalrivo.com.scorecard.MatchFlow.dashboard;
import static jalrivo.com.scorecard.MatchFlow.extra;
import static jalrivo.com.scorecard.MatchFlow.tap;
import static jalrivo.com.scorecard.MatchFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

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
 * The rest of a match after its first balls: the end of the first innings and the
 * second innings, the result, DLS, the sync screen and resuming. Team A (Hawks, 101..105) bats
 * first with Arjun Mehta and Rohit Sharma against Rahul Nair; team B (Owls, 106..110) replies.
 */
@RunWith(RobolectricTestRunner.class)
public class InningsTest {

    /**
     * Replaced whenever a second innings or a resume opens a new scoring screen.
     */
    private MatchScoreTActivity score;
    /**
     * The saved batting and fielding sides at the start, so hawks bats first.
     */
    private String hawks, owls;

    @Before
    public void startAMatch() throws Exception {
        score = MatchFlow.scoring();
        hawks = PreferancesSavedData.getbattingteamname(score);
        owls = PreferancesSavedData.getfealdingteamname(score);
    }

    @Test
    public void aMatchScoredThroughBothInningsEndsWithItsResultOnTheServer() throws Exception {
        String owlsLogo = PreferancesSavedData.getfealdingteampic(score);
        // The four is scored while online, so it does not wait in SyncData.
        tap(score, R.id.four);
        online(false);
        allOut("Vikram Rao", "Karan Verma", "Aditya Iyer");
        // Only the four wickets taken offline wait to be sent.
        assertEquals(4, MatchFlow.rows("SyncData"));
        online(true);
        // Back online, the fourth wicket of a side of five has brought up the end-of-innings
        // dialog.
        assertEquals("First inning finish", shown(Flow.dialog(), R.id.title));

        // the second innings screen sends the wickets scored offline, then the other side bats
        SecondInning second = continueTo(SecondInning.class);
        // Opening the second-innings screen sends the queued wickets, so the queue empties and its
        // sync button hides.
        Flow.waitFor("the wickets to be sent", () -> MatchFlow.rows("SyncData") == 0);
        assertEquals(View.GONE, second.findViewById(R.id.syncdata).getVisibility());
        score = secondInnings(second);
        // The sides swap in preferences, so owls' logo is now the batting team's.
        assertEquals(owlsLogo, PreferancesSavedData.getbattingteampic(score));
        assertEquals(owls + " 0/0 0.0/5", text(score, R.id.playingteam) + " " + text(score, R.id.scoring) + " " + text(score, R.id.over));
        tap(score, R.id.one);
        tap(score, R.id.four);
        // The single moves Rahul Nair off strike, so Sandeep Gill hits the four; 1 + 4 makes the
        // partnership 5 off 2 balls and Arjun Mehta's figures 0.2-0-5-0.
        assertEquals("5/0 0.2/5 | Sandeep Gill 4(1) | Rahul Nair 1(1) | p 5(2) | Arjun Mehta 0.2-0-5-0", dashboard(score));

        // the target is passed: the result, then the sync screen sends the deciding ball
        assertEquals("Match finish", shown(Flow.dialog(), R.id.title));
        // 5 passes hawks' 4, and this dialog's cancel button leads on to the result.
        Flow.dialog().findViewById(R.id.cancel).performClick();
        Dialog result = Flow.dialog();
        assertEquals("Team " + owls + " won the match", shown(result, R.id.winnerteam));
        // Hawks' 4/4 came from five balls, a four and four wickets, hence 0.5 overs.
        assertEquals(hawks + " 4/4 0.5 | " + owls + " 5/0 0.2", line(result, R.id.team1, R.id.team1run, R.id.team1w, R.id.team1o)
                + " | " + line(result, R.id.team2, R.id.team2run, R.id.team2w, R.id.team2o));
        result.findViewById(R.id.ok).performClick();
        // OK opens the sync screen, which sends the deciding ball before Home opens.
        sync(Flow.next(SyncActivity.class));

        JSONObject server = MatchFlow.serverScoreboard();
        assertEquals("4/4 5/0", total(server, "inning_one") + " " + total(server, "inning_two"));
        assertEquals("Team " + owls + " won the match", server.getString("match_result"));
        // The scorer's match list shows the same result and owls' score.
        JSONObject listed = listed();
        assertEquals("Team " + owls + " won the match", listed.getString("matchResult"));
        assertEquals("5/0", listed.getString("teamb_score") + "/" + listed.getString("teamb_wicket"));
    }

    @Test
    public void theResultDialogDecidesByRunsOffersASuperOverOnATieAndFollowsDls() throws Exception {
        // Each call rewrites the innings rows and opens the result dialog: first-innings runs, the
        // first row's type, second-innings runs.
        assertEquals("Team " + hawks + " won the match", result(50, "0", 40));
        assertEquals("Team " + owls + " won the match", result(50, "0", 51));
        // Only the DLS win of the first side names a margin: 45 − 40 = 5.
        assertEquals("Team " + hawks + " won the match by 5. (DLS method)", result(45, "DLS", 40));
        assertEquals("Team " + owls + " won the match (DLS method)", result(45, "DLS", 46));
        assertEquals("Match Tie (DLS method)", result(45, "DLS", 45));

        // a tie: no OK, but a super over whose winner is picked, or a tie without one
        assertEquals("Match Tie", result(50, "0", 50));
        Dialog tie = Flow.dialog();
        assertEquals(View.GONE, tie.findViewById(R.id.ok).getVisibility());
        // The super over opens a winner picker that refuses OK until a team is chosen; team2 here
        // is owls.
        tie.findViewById(R.id.superover_start).performClick();
        Dialog winner = Flow.dialog();
        winner.findViewById(R.id.ok).performClick();
        assertEquals("Please select team", ShadowToast.getTextOfLatestToast());
        winner.findViewById(R.id.team2).performClick();
        winner.findViewById(R.id.ok).performClick();
        Flow.next(MainActivity.class);
        assertEquals(owls + " won the match due to Super Over", stored());

        result(50, "0", 50);
        // Cancelling the super over stores a plain tie.
        Flow.dialog().findViewById(R.id.super_overcancel).performClick();
        Flow.next(MainActivity.class);
        assertEquals("Match Tie", stored());
    }

    @Test
    public void theMenuEndsTheFirstInningsAndAWalkOverEndsTheMatchWithThePickedWinner() throws Exception {
        tap(score, R.id.one);
        // The menu ends the first innings after one run, without a dialog.
        MatchFlow.menu(score, "End Inning");
        score = secondInnings(Flow.next(SecondInning.class));
        // In the second innings the batting side is named first.
        assertEquals(owls + " Vs " + hawks, text(score, R.id.team1vsTeam2));
        tap(score, R.id.zero);
        // Wait for the dot ball to reach the server before the match ends.
        sent();

        MatchFlow.menu(score, "Walk Over");
        Dialog pick = Flow.dialog();
        // The walk-over picker lists the batting side first, so team2 is hawks.
        assertEquals(owls + " | " + hawks, shown(pick, R.id.team1name) + " | " + shown(pick, R.id.team2name));
        pick.findViewById(R.id.ok).performClick();
        assertEquals("Please select team", ShadowToast.getTextOfLatestToast());
        pick.findViewById(R.id.team2).performClick();
        pick.findViewById(R.id.ok).performClick();
        Flow.next(MainActivity.class);
        // The stored result ends with a space.
        assertEquals(hawks + " won the match ", stored());
        // The totals stay as scored: 1/0 and 0/0.
        assertEquals("1/0 0/0", total(MatchFlow.serverScoreboard(), "inning_one") + " " + total(MatchFlow.serverScoreboard(), "inning_two"));
    }

    @Test
    public void dlsContinuesWithRevisedOversOrEndsAnInningsOrTheMatch() throws Exception {
        tap(score, R.id.one);
        MatchFlow.menu(score, "Revise(DLS Method)");
        Dialog dls = Flow.dialog();
        assertEquals("Revise Target(First Inning)", shown(dls, R.id.title));
        // Continue asks for the revised overs and refuses OK while that field is empty.
        dls.findViewById(R.id.conttt).performClick();
        dls.findViewById(R.id.ok).performClick();
        assertEquals("Please enter over", ShadowToast.getTextOfLatestToast());
        type(dls, R.id.continue_over, "3");
        dls.findViewById(R.id.ok).performClick();
        // One ball bowled of the three revised overs.
        assertEquals("0.1/3", text(score, R.id.over));

        // the first innings ends with a revised target and overs for the second
        MatchFlow.menu(score, "Revise(DLS Method)");
        dls = Flow.dialog();
        // This radio button ends the innings with a new over count and target.
        dls.findViewById(R.id.radiobutton).performClick();
        type(dls, R.id.overr, "4");
        type(dls, R.id.run, "20");
        dls.findViewById(R.id.ok).performClick();
        score = secondInnings(Flow.next(SecondInning.class));
        // The second innings uses the revised 4 overs.
        assertEquals("0.0/4", text(score, R.id.over));

        MatchFlow.menu(score, "Revise(DLS Method)");
        dls = Flow.dialog();
        assertEquals("Revise Target (Second Inning)", shown(dls, R.id.title));
        // In the second innings, continue takes overs and a run target together.
        dls.findViewById(R.id.conttt).performClick();
        type(dls, R.id.overr, "3");
        type(dls, R.id.run, "15");
        dls.findViewById(R.id.ok).performClick();
        assertEquals("0.0/3", text(score, R.id.over));
        tap(score, R.id.six);
        // Wait for the six to be sent before the match ends.
        sent();

        // the match ends on the revised result, named by the scorer
        MatchFlow.menu(score, "Revise(DLS Method)");
        dls = Flow.dialog();
        // Ending the match needs the margin, typed into the continue_over field, and then a
        // winner.
        dls.findViewById(R.id.radiobutton).performClick();
        dls.findViewById(R.id.ok).performClick();
        assertEquals("Please enter run", ShadowToast.getTextOfLatestToast());
        type(dls, R.id.continue_over, "9 runs");
        dls.findViewById(R.id.ok).performClick();
        assertEquals("Please select team", ShadowToast.getTextOfLatestToast());
        // In this dialog team2 names hawks.
        dls.findViewById(R.id.team2).performClick();
        dls.findViewById(R.id.ok).performClick();
        Flow.next(MainActivity.class);
        assertEquals("Team " + hawks + " won the match by 9 runs. (DLS Method)", stored());
    }

    @Test
    public void unsentBallsGoThroughTheSyncScreenFromAnAbandonedMatchAndFromHome() throws Exception {
        // The single goes online and the four offline, so one ball waits.
        tap(score, R.id.one);
        online(false);
        tap(score, R.id.four);
        online(true);

        MatchFlow.menu(score, "End Match");
        Dialog abandon = Flow.dialog();
        // Abandoning needs a reason, which is stored as the match result.
        abandon.findViewById(R.id.ok).performClick();
        assertEquals("Please enter Abandoned reason", ShadowToast.getTextOfLatestToast());
        type(abandon, R.id.txtStatus, "Bad light");
        abandon.findViewById(R.id.ok).performClick();
        Flow.next(SyncActivity.class);
        assertEquals("Bad light", stored());
        // The offline four is still queued after the sync screen opens.
        assertEquals(1, MatchFlow.rows("SyncData"));

        // left unsent there, the ball brings up Home's prompt, which opens the sync screen
        Flow.launch(MainActivity.class);
        // Home finds balls unsent and prompts; its register button opens the sync screen.
        Dialog prompt = Flow.dialog();
        assertTrue(Flow.texts(prompt.getWindow().getDecorView()).contains("Unsynced scoring"));
        prompt.findViewById(R.id.register).performClick();
        sync(Flow.next(SyncActivity.class));
        // The server gets 1 + 4 = 5 once the four is synced.
        assertEquals("5/0", total(MatchFlow.serverScoreboard(), "inning_one"));
    }

    @Test
    public void aMatchLeftMidInningsResumesWhereItStopped() throws Exception {
        // left before its first ball, it reopens as a new innings
        score.findViewById(R.id.backButton).performClick();
        // Confirming the back dialog returns Home.
        Flow.dialog().findViewById(R.id.ok).performClick();
        score = resume(Flow.next(MainActivity.class), MatchScoreTActivity.class);
        // With no ball scored, the match resumes as a new innings at 0/0.
        assertEquals("New", score.getIntent().getStringExtra("ScoringType"));
        assertEquals("0/0 0.0/5 Arjun Mehta", text(score, R.id.scoring) + " " + text(score, R.id.over) + " " + text(score, R.id.playerName1));

        tap(score, R.id.one);
        tap(score, R.id.four);
        // Rohit Sharma, on strike after the single, hits the four and is bowled; Vikram Rao
        // replaces him.
        extra(score, R.id.out, R.id.bowled);
        MatchFlow.pick(Flow.next(NewBatsMannActivity.class), "Vikram Rao");
        tap(score, R.id.two);
        // The three is scored offline, so it is still queued when the scorer leaves.
        online(false);
        tap(score, R.id.three);
        online(true);
        String stopped = dashboard(score);
        // 1 + 4 + 2 + 3 = 10 from five balls; Vikram Rao's 2 and 3 give him 5 off 2.
        assertEquals("10/1 0.5/5 | Arjun Mehta 1(1) | Vikram Rao 5(2) | p 5(2) | Rahul Nair 0.5-0-10-1", stopped);

        // leaving with a ball unsent goes through the sync screen
        score.onBackPressed();
        Flow.dialog().findViewById(R.id.ok).performClick();
        // A queued ball sends the back path through the sync screen before Home.
        score = resume(sync(Flow.next(SyncActivity.class)), MatchScoreTActivity.class);
        // Resuming restores the score but resets the partnership to 0(0).
        assertEquals(stopped.replace("p 5(2)", "p 0(0)"), dashboard(score));
        tap(score, R.id.one);
        assertEquals("11/1 1.0/5", text(score, R.id.scoring) + " " + text(score, R.id.over));
        // The server's 11/1 shows the offline three arrived.
        assertEquals("11/1", total(MatchFlow.serverScoreboard(), "inning_one"));
    }

    @Test
    public void aMatchLeftBetweenOrInTheSecondInningsResumesThere() throws Exception {
        tap(score, R.id.four);
        allOut("Vikram Rao", "Karan Verma", "Aditya Iyer");
        SecondInning second = continueTo(SecondInning.class);
        // Leaving before the second innings starts resumes on the second-innings setup screen.
        second.onBackPressed();
        Flow.dialog().findViewById(R.id.ok).performClick();

        score = secondInnings(resume(Flow.next(MainActivity.class), SecondInning.class));
        tap(score, R.id.one);
        tap(score, R.id.two);
        // 1 + 2 = 3, with hawks' target at 4.
        String stopped = dashboard(score);
        score.findViewById(R.id.backButton).performClick();
        Flow.dialog().findViewById(R.id.ok).performClick();

        score = resume(Flow.next(MainActivity.class), MatchScoreTActivity.class);
        // Resumed mid second innings, the scoring screen keeps owls batting and resets the
        // partnership.
        assertEquals(owls + " " + stopped.replace("p 3(2)", "p 0(0)"), text(score, R.id.playingteam) + " " + dashboard(score));
        tap(score, R.id.two);
        // 3 + 2 = 5 passes 4 and ends the match.
        assertEquals("Match finish", shown(Flow.dialog(), R.id.title));
    }

    // ---- steps ----

    /** Four batsmen bowled, the next three coming in: the side of five is all out. */
    private void allOut(String... next) throws Exception {
        // Five batsmen mean four wickets end the innings, so no one is picked after the fourth.
        for (int i = 0; i < 4; i++) {
            extra(score, R.id.out, R.id.bowled);
            if (i < 3) {
                MatchFlow.pick(Flow.next(NewBatsMannActivity.class), next[i]);
            }
        }
    }

    /** "Continue" on the end-of-innings dialog. */
    private static <T extends Activity> T continueTo(Class<T> next) {
        // The cancel button of this dialog is the one that continues.
        Flow.dialog().findViewById(R.id.cancel).performClick();
        return Flow.next(next);
    }

    /** Rahul Nair and Sandeep Gill open the second innings, Arjun Mehta bowls. */
    private static MatchScoreTActivity secondInnings(SecondInning second) {
        second.findViewById(R.id.strikerLinear).performClick();
        MatchFlow.pick(Flow.next(SecondInningBatsmanActivity.class), "Rahul Nair");
        second.findViewById(R.id.nonStrikerLinear).performClick();
        MatchFlow.pick(Flow.next(SecondInningBatsmanActivity.class), "Sandeep Gill");
        second.findViewById(R.id.bowlingLinear).performClick();
        MatchFlow.pick(Flow.next(SecondInningBowler.class), "Arjun Mehta");
        // The picks are checked before the innings starts.
        assertEquals("Rahul Nair | Sandeep Gill | Arjun Mehta", text(second, R.id.teamName1) + " | " + text(second, R.id.teamName2)
                + " | " + text(second, R.id.bowlername));
        second.findViewById(R.id.startInnings).performClick();
        return Flow.next(MatchScoreTActivity.class);
    }

    /** "Sync Now" on the sync screen, which sends every waiting ball and opens Home. */
    private static MainActivity sync(SyncActivity sync) {
        // addnew is the Sync Now button.
        sync.findViewById(R.id.addnew).performClick();
        MainActivity home = Flow.next(MainActivity.class);
        assertEquals(0, MatchFlow.rows("SyncData"));
        return home;
    }

    /** The scorer waits until the balls scored have reached the server. */
    private static void sent() {
        // SyncData empties once every scored ball has been sent.
        Flow.waitFor("the balls to be sent", () -> MatchFlow.rows("SyncData") == 0);
    }

    /** My Matches from Home, the match's "resume": the screen scoring reopens on. */
    private <T extends Activity> T resume(MainActivity home, Class<T> reopened) {
        home.findViewById(R.id.matches).performClick();
        Flow.next(SideMenuTournamentActivity.class);
        MatchesFragmentTabs matches = Flow.next(MatchesFragmentTabs.class);
        // The first tab lists this match as Live under hawks' name; its resume goes through
        // Resume_Scoring_Activity to the screen expected.
        ScoredMatch.row(ScoredMatch.tab(matches, 0).findViewById(R.id.lv_viewall), "Live", hawks).performClick();
        Flow.dialog().findViewById(R.id.resume).performClick();
        Flow.next(Resume_Scoring_Activity.class);
        return Flow.next(reopened);
    }

    /** The result dialog over innings rows of these runs (the first innings' row typed "DLS" or not). */
    private String result(int first, String type, int second) {
        // Clears the score table and writes two innings rows straight into the database, so
        // matchfinish_fun decides the result from these numbers alone.
        android.database.sqlite.SQLiteDatabase db = new jalrivo.com.DataBase.Match_Score(score).getWritableDatabase();
        db.delete("score", null, null);
        for (String[] row : new String[][]{{"1", String.valueOf(first), type, hawks}, {"2", String.valueOf(second), "0", owls}}) {
            android.content.ContentValues v = new android.content.ContentValues();
            v.put("matchinningid", row[0]);
            // The runs go into batsmanpic and the DLS type into batsmanside, as the dialog reads
            // them.
            v.put("batsmanpic", row[1]);
            v.put("batsmanside", row[2]);
            v.put("teamenamee", row[3]);
            v.put("batsmanid", "3");
            v.put("batsmanname", "5");
            v.put("batsmanbowl", "0");
            db.insert("score", null, v);
        }
        score.matchfinish_fun();
        Dialog d = Flow.dialog();
        // A DLS result hides the first-innings detail.
        assertEquals(type.equals("DLS") ? View.GONE : View.VISIBLE, d.findViewById(R.id.matchdetail_first).getVisibility());
        // The super over section shows exactly when OK is hidden, as on a tie.
        assertEquals(d.findViewById(R.id.ok).getVisibility() == View.GONE ? View.VISIBLE : View.GONE,
                d.findViewById(R.id.superover).getVisibility());
        return shown(d, R.id.winnerteam);
    }

    private static void online(boolean on) {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (on) {
            // Restores the info saved when going offline; called before any online(false), it sets
            // null.
            shadowOf(network).setActiveNetworkInfo(saved);
        } else {
            saved = network.getActiveNetworkInfo();
            shadowOf(network).setActiveNetworkInfo(null);
        }
    }

    /**
     * Keeps the real network info between an online(false) and the next online(true).
     */
    private static NetworkInfo saved;

    /** The result the server shows for the match. */
    private static String stored() throws Exception {
        // The result as the server's full scoreboard holds it.
        return MatchFlow.get("fullscoreboard/" + MatchFlow.matchId()).getJSONObject("data").getString("match_result");
    }

    /** The match in the scorer's match list. */
    private static JSONObject listed() throws Exception {
        JSONArray mine = MatchFlow.get("mymacthes/" + MatchFlow.SCORER).getJSONArray("data");
        for (int i = 0; i < mine.length(); i++) {
            // Matches the match by id; if none matches, the AssertionError fails the test.
            if (mine.getJSONObject(i).getString("id").equals(MatchFlow.matchId())) {
                return mine.getJSONObject(i);
            }
        }
        throw new AssertionError("the match is not listed");
    }

    private static String total(JSONObject scoreboard, String innings) throws Exception {
        JSONObject s = scoreboard.getJSONObject(innings + "_score");
        // For example "4/4" for runs 4 and wickets 4.
        return s.getString("runs") + "/" + s.getString("wickets");
    }

    private static void type(Dialog d, int id, String text) {
        ((android.widget.EditText) d.findViewById(id)).setText(text);
    }

    private static String shown(Dialog d, int id) {
        return ((android.widget.TextView) d.findViewById(id)).getText().toString();
    }

    private static String line(Dialog d, int name, int runs, int wickets, int overs) {
        // For example "Hawks 4/4 0.5": name, runs/wickets, overs.
        return shown(d, name) + " " + shown(d, runs) + "/" + shown(d, wickets) + " " + shown(d, overs);
    }
}
