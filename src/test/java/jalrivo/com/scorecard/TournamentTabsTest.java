/*
 * Checks each tab of a tournament screen against one known finished match. Before each test,
 * playAMatch builds a fresh tournament with ScoredMatch and plays a finished match in it, and
 * keeps the team names in brackets as the leaderboard rows print them. Each test then calls
 * open(), which logs in as user 101 and taps the tournament in the side menu's list, and picks a
 * tab by index: 0 matches, 2 points table, 3 leaderboard, 4 top boundaries, 5 stats. Expected rows
 * are spelled out as the row's texts separated by " | ", so that every figure the match produces
 * is checked.
 */
package jalrivo.com.scorecard;

import static jalrivo.com.scorecard.ScoredMatch.exactRow;
import static jalrivo.com.scorecard.ScoredMatch.row;
import static jalrivo.com.scorecard.ScoredMatch.tab;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;

import jalrivo.com.Flow;
import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tournament's tabs: matches, points table, leaderboard, top boundaries, stats. */
@RunWith(RobolectricTestRunner.class)
public class TournamentTabsTest {

    /**
     * These fields are set again before every test, so no test sees another test's tournament.
     */
    private String name, tournament, a, b;
    private ScoredMatch match;

    /** A tournament of the scorer's with the finished match of ScoredMatch in it. */
    @Before
    public void playAMatch() {
        name = "Summer Cup " + System.nanoTime();
        tournament = ScoredMatch.tournament(name);
        // The true argument gives the finished match that the matches tab lists under "Result";
        // false, as used below, gives one listed as "Live".
        match = new ScoredMatch(tournament, true);
        // Leaderboard and boundary rows show the team in brackets, so the expected strings use
        // these forms.
        a = "(" + match.nameA + ")";
        b = "(" + match.nameB + ")";
    }

    /** Logs in and opens the tournament from the user's list, as the drawer's "tournament" item does. */
    private TornamentFragmentTab open() {
        // The same login that Screens.home(101) types: "9000000" + 101 gives "9000000101", and
        // "pass" + 101 gives "pass101".
        Flow.login("9000000101", "pass101");
        Flow.launch(new Intent(RuntimeEnvironment.getApplication(), SideMenuTournamentActivity.class).putExtra("itemSerialId", "2"));
        MyTournamentFragment list = Flow.next(MyTournamentFragment.class);
        // Tab 0 of the list screen holds the tournaments the logged-in user owns.
        row(tab(list, 0).findViewById(R.id.lv_viewall), name).performClick();
        return Flow.next(TornamentFragmentTab.class);
    }

    @Test
    public void matchesTabListsTheTournamentsMatchesAndSchedulesANewOne() {
        // Made before open() so the matches tab lists it when it first loads.
        ScoredMatch live = new ScoredMatch(tournament, false);
        TornamentFragmentTab screen = open();
        View page = tab(screen, 0);
        ViewGroup matches = page.findViewById(R.id.lv_viewall);
        // A live match opens a dialog first, and the scorecard is reached through the dialog's
        // button.
        row(matches, "Live", live.nameA, live.nameB).performClick();
        Flow.dialog().findViewById(R.id.scorecard).performClick();
        assertEquals(live.matchId, Flow.next(TournamentScoreCardActivity.class).getIntent().getStringExtra("matchid"));
        // The finished match goes straight to its scorecard: A made 22/2, B reached 23/1, so B
        // won.
        row(matches, "Result", match.nameA, "22/2", match.nameB, "23/1", match.nameB + " won the match").performClick();
        assertEquals(match.matchId, Flow.next(TournamentScoreCardActivity.class).getIntent().getStringExtra("matchid"));

        page.findViewById(R.id.addshedule).performClick();
        assertEquals(AddATournamentStartMatchTournamentActivity.class.getName(), Flow.nextIntent().getComponent().getClassName());
        // Scheduling a match stores this tournament's id in preferences for the screen the intent
        // opens.
        assertEquals(tournament, PreferancesSavedData.gettornamentid(screen));
    }

    @Test
    public void pointsTableShowsTheGroupWithWinsPointsAndNetRunRate() {
        ViewGroup groups = tab(open(), 2).findViewById(R.id.my_recycler_view);
        // With only one match, each side's scoring rate and conceding rate are the other side's
        // swapped, so the net run rates come out as +6.250 and −6.250; the win gives B 2 points
        // and A none.
        exactRow(groups, "Group A | Team | P | W | L | NR | Pts | NRR | " + match.nameB + " | 1 | 1 | 0 | 0 | 2 | +6.250 | "
                + match.nameA + " | 1 | 0 | 1 | 0 | 0 | -6.250");
    }

    @Test
    public void leaderboardRanksBattingBowlingFieldingAndMvp() {
        View page = tab(open(), 3);
        GridView list = page.findViewById(R.id.lv_viewall);
        Spinner kind = page.findViewById(R.id.simpleSpinner);
        // Spinner choice 0 is batting: 21 runs in one innings gives an average of 21.
        exactRow(list, "Rahul Nair | " + b + " | run-21 | Inn1 | avg-21 | match--1");
        exactRow(list, "Rohit Sharma | " + a + " | run-6 | Inn1 | avg-6 | match--1");
        // The condition only turns true on its 21st check, so waitFor keeps polling that long
        // before the row count is read.
        final int[] looks = {0};
        Flow.waitFor("the next pages", () -> ++looks[0] > 20);
        assertEquals("the pages after the last add nothing", 7, list.getAdapter().getCount());

        // Robolectric's setSelection(int) reports a choice twice, which starts two page chains;
        // this form reports it once, as a choice made in the spinner's list does on a device.
        kind.setSelection(1, false);
        // Choice 1 is bowling: one over for one wicket.
        exactRow(list, "Manish Kapoor | " + b + " | ov-1.0 | Inn-1 | w-1 | match--1");
        kind.setSelection(2, false);
        // Choice 2 is fielding, where each player's dismissals are counted.
        exactRow(list, "Vikram Rao | " + a + " | catch-0 | dis-1 | runout-0 | match--1");
        exactRow(list, "Nikhil Joshi | " + b + " | catch-1 | dis-1 | runout-0 | match--1");
        kind.setSelection(3, false);
        // Choice 3 is MVP, shown in a second list, lv_viewall1, with a rank and points.
        exactRow(page.findViewById(R.id.lv_viewall1), "1 | Rahul Nair | " + match.nameB + " | 41 | pts");
    }

    @Test
    public void topBoundariesRankFoursAndSixes() {
        View page = tab(open(), 4);
        GridView list = page.findViewById(R.id.lv_viewall);
        // Choice 0 ranks fours, and Rahul Nair's 2 fours put him first.
        exactRow(list, "Rahul Nair | " + b + " | 2");
        exactRow(list, "Rohit Sharma | " + a + " | 1");
        ((Spinner) page.findViewById(R.id.simpleSpinner)).setSelection(1, false);
        // Choice 1 ranks sixes.
        exactRow(list, "Vikram Rao | " + a + " | 1");
        exactRow(list, "Rahul Nair | " + b + " | 2");
    }

    @Test
    public void eachStatisticOpensItsRankedList() {
        View page = tab(open(), 5);
        // Each entry holds the button id, the screen it opens, that screen's title, and its first
        // row, or null when the list must be empty. For example, a strike rate of 420 is 21 runs
        // off 5 balls, and an economy of 7 is 7 runs in 1.0 over. Both strike rate buttons share
        // one title but rank different bowlers.
        Object[][] stats = {
                {R.id.mostrun, Batsman_Status.class, "Most Runs", "1. Rahul Nair | " + b + " | 1 | 1 | 21 | 21"},
                {R.id.highestscore, Batsman_Status.class, "Highest Individual Score", "1. Rahul Nair | " + b + " | 1 | 1 | 21 | 21"},
                {R.id.highestaverage, Batsman_Status.class, "Highest Average", "1. Rahul Nair | " + b + " | 1 | 1 | 21 | 21"},
                {R.id.batsmanstrike, Batsman_Status.class, "Highest Strike Rates", "1. Rahul Nair | " + b + " | 1 | 1 | 21 | 420"},
                {R.id.batsmaninning, Batsman_Status.class, "Highest Strike Rates(Innings)", "1. Rahul Nair | " + b + " | 1 | 1 | 21 | 420"},
                {R.id.mostFifties, Batsman_Status.class, "Most Fifties", null},
                {R.id.mostCenturies, Batsman_Status.class, "Most Centuries", null},
                {R.id.mostfour, Batsman_Status.class, "Most Fours", "1. Rahul Nair | " + b + " | 1 | 1 | 21 | 2"},
                {R.id.mostsix, Batsman_Status.class, "Most Sixes", "1. Rahul Nair | " + b + " | 1 | 1 | 21 | 2"},
                {R.id.mostfourinning, Batsman_Status.class, "Most Four (Innings)", "1. Rahul Nair | " + b + " | 1 | 1 | 21 | 2"},
                {R.id.mostsixesinning, Batsman_Status.class, "Most Sixes (Innings)", "1. Rahul Nair | " + b + " | 1 | 1 | 21 | 2"},
                {R.id.nocc, Batsman_Status.class, "Most NOC", "1. Rohit Sharma | " + a + " | 1 | 1 | 6 | 1"},
                {R.id.wickettrack, BowlerStatus.class, "Top Wicket Takers", "1. Manish Kapoor | " + b + " | 1 | 1.0 | 1 | 7"},
                {R.id.bowlingfigure, BowlerStatus.class, "Best Bowling figures", "1. Manish Kapoor | " + b + " | 1 | 1.0 | 1 | 1/7"},
                {R.id.bowlerawg, BowlerStatus.class, "Best Averages", "1. Manish Kapoor | " + b + " | 1 | 1.0 | 1 | 7"},
                {R.id.bowlereconomy, BowlerStatus.class, "Best Economy Rates", "1. Manish Kapoor | " + b + " | 1 | 1.0 | 1 | 7"},
                {R.id.bowlereconomyinning, BowlerStatus.class, "Best Economy Rates(Innings)", "1. Manish Kapoor | " + b + " | 1 | 1.0 | 1 | 7"},
                {R.id.bowlerstrikerate, BowlerStatus.class, "Best Strike Rates", "1. Rohit Sharma | " + a + " | 1 | 1.0 | 1 | 6"},
                {R.id.bowlerstrikerateinnings, BowlerStatus.class, "Best Strike Rates", "1. Rahul Nair | " + b + " | 1 | 1.0 | 1 | 6"},
                {R.id.maidenss, BowlerStatus.class, "Maidens", null},
                {R.id.runconnected, BowlerStatus.class, "Most runs conceded in an innings", "1. Rahul Nair | " + b + " | 1 | 1.0 | 1 | 14"},
        };
        for (Object[] stat : stats) {
            page.findViewById((Integer) stat[0]).performClick();
            @SuppressWarnings("unchecked")
            AppCompatActivity list = Flow.next((Class<? extends AppCompatActivity>) stat[1]);
            assertEquals(stat[2], list.getSupportActionBar().getTitle());
            RecyclerView rows = list.findViewById(R.id.lv_viewall);
            if (stat[3] == null) {
                // An empty list looks the same before and after the answer, so the test first
                // waits until no dialog is showing.
                Flow.waitFor(stat[2] + " answered", () -> Flow.dialog() == null);
                assertEquals(stat[2] + " is empty", 0, rows.getAdapter().getItemCount());
            } else {
                exactRow(rows, (String) stat[3]);
            }
            // Closing each list returns the test to the stats page, so the next entry's click and
            // Flow.next deal with that entry's screen.
            list.finish();
        }
    }
}
