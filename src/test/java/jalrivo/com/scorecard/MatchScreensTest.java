/*
 * Drives the match-listing and scorecard screens under Robolectric against matches that
 * ScoredMatch plays on the server, with a new match and new team names in each test. Each test
 * reaches a screen either through the real click path (login, Home, drawer items) or by launching
 * an activity directly through Flow. It then reads what is shown through ScoredMatch's helpers,
 * which wait until the expected text appears. Finished matches are checked for their final
 * figures; unfinished ones for the Live state, the resume dialog and a refresh after one more ball
 * is sent.
 */
package jalrivo.com.scorecard;

import static jalrivo.com.scorecard.ScoredMatch.exactRow;
import static jalrivo.com.scorecard.ScoredMatch.row;
import static jalrivo.com.scorecard.ScoredMatch.shows;
import static jalrivo.com.scorecard.ScoredMatch.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import jalrivo.com.AllMatches;
import jalrivo.com.Flow;
import jalrivo.com.MainActivity;
import jalrivo.com.R;
import jalrivo.com.market_place.LoginActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Match lists (Home's "view all", the Matches screen) and a match's scorecard tabs. */
@RunWith(RobolectricTestRunner.class)
public class MatchScreensTest {

    /** Logs in through the login screen, which opens Home. */
    private static MainActivity home() {
        LoginActivity2 login = Flow.launch(LoginActivity2.class);
        ((EditText) login.findViewById(R.id.phone)).setText("9000000101");
        ((EditText) login.findViewById(R.id.password)).setText("pass101");
        login.findViewById(R.id.login).performClick();
        return Flow.next(MainActivity.class);
    }

    /** Opens the scorecard of the match from the All Matches screen. */
    private static TournamentScoreCardActivity scorecard(ScoredMatch m) {
        // Skips Home and opens the All Matches list directly; row() waits for the list to load and
        // picks the card carrying both team names, which ScoredMatch makes unique, so other
        // matches on the server do not get in the way.
        AllMatches all = Flow.launch(AllMatches.class);
        row(all.findViewById(R.id.lv_viewall), m.nameA, m.nameB).performClick();
        return Flow.next(TournamentScoreCardActivity.class);
    }

    @Test
    public void homeViewAllListsFinishedMatchesWithScoresAndOpensTheScorecard() {
        // "0" plays the match outside any tournament; true sends both innings and the result.
        ScoredMatch m = new ScoredMatch("0", true);
        MainActivity home = home();
        home.findViewById(R.id.viewallmatches).performClick();
        AllMatches all = Flow.next(AllMatches.class);
        View card = row(all.findViewById(R.id.lv_viewall), m.nameA, m.nameB);
        // 22/2 (2.0) follows from FIRST_INNINGS: 14 deliveries less one wide and one no-ball leave
        // 12 legal balls, 2.0 overs; runs 4+1+1+6+0+0+2+1+0+1+2+0+0+4 = 22; two deliveries carry a
        // how-out. SECOND_INNINGS gives 6+4+1+2+0+0+4+6 = 23 for 1 in 8 legal balls, 1.2 overs.
        assertEquals("Result | Central Ground,5-6-2024 10:30AM | " + m.nameA + " | 22/2 | (2.0) | " + m.nameB
                + " | 23/1 | (1.2) | " + m.nameB + " won the match", ScoredMatch.line(card));
        card.performClick();
        TournamentScoreCardActivity scorecard = Flow.next(TournamentScoreCardActivity.class);
        assertEquals(m.nameA + " Vs " + m.nameB, scorecard.getSupportActionBar().getTitle());
    }

    @Test
    public void myMatchesOffersResumeOrScorecardForALiveMatchAndAllMatchesOpensIt() {
        // false stops after the first innings and never calls endmatch, so the match stays Live
        // with team B still at 0/0.
        ScoredMatch m = new ScoredMatch("0", false);
        MainActivity home = home();
        home.findViewById(R.id.matches).performClick();
        Flow.next(SideMenuTournamentActivity.class);
        // The Matches drawer item goes through SideMenuTournamentActivity before the tabbed
        // MatchesFragmentTabs appears; tab 0 and tab 1 are each checked for the live match.
        MatchesFragmentTabs matches = Flow.next(MatchesFragmentTabs.class);
        ViewGroup mine = tab(matches, 0).findViewById(R.id.lv_viewall);
        // The toss text comes from ScoredMatch setting both tossResult and electedToBat to team A.
        View card = row(mine, "Live", m.nameA, "22/2", "(2.0)", m.nameB, "0/0", "(0)", m.nameA + " won the toss & elected to bat");

        card.performClick();
        // Tapping a live card opens a dialog offering Resume or Scorecard instead of going
        // straight to a screen.
        Dialog choice = Flow.dialog();
        choice.findViewById(R.id.resume).performClick();
        Intent resume = Flow.nextIntent();
        assertEquals(Resume_Scoring_Activity.class.getName(), resume.getComponent().getClassName());
        assertEquals(m.matchId, resume.getStringExtra("matchid"));

        // A second tap on the same card must open the dialog again for the Scorecard choice; both
        // choices pass the match id as "matchid".
        card.performClick();
        Flow.dialog().findViewById(R.id.scorecard).performClick();
        assertEquals(m.matchId, Flow.next(TournamentScoreCardActivity.class).getIntent().getStringExtra("matchid"));

        ViewGroup all = tab(matches, 1).findViewById(R.id.lv_viewall);
        row(all, "Live", m.nameA, "22/2", "(2.0)", m.nameB).performClick();
        assertEquals(m.matchId, Flow.next(TournamentScoreCardActivity.class).getIntent().getStringExtra("matchid"));
    }

    @Test
    public void scorecardShowsEachInningsBattingAndBowlingWithTheTeamToggle() {
        ScoredMatch m = new ScoredMatch("0", true);
        View card = tab(scorecard(m), 0);
        ViewGroup batsmen = card.findViewById(R.id.lv_viewall);
        ViewGroup bowlers = card.findViewById(R.id.lv_viewall2);
        // Columns are runs, balls, fours, sixes, strike rate (runs × 100 / balls: 6 × 100 / 4 =
        // 150) and how out.
        exactRow(batsmen, "Rohit Sharma | 6 | 4 | 1 | 0 | 150 | Not Out");
        exactRow(batsmen, "Vikram Rao | 6 | 3 | 0 | 1 | 200 | b Rahul Nair");
        exactRow(batsmen, "Karan Verma | 2 | 2 | 0 | 0 | 100 | (C) Nikhil Joshi(b) Manish Kapoor");
        // Rahul Nair bowled the first seven deliveries, the wide among them: 4+1+1+6+0+0+2 = 14
        // runs in 6 legal balls, 1.0 over, with one wicket, so 14 per over.
        exactRow(bowlers, "Rahul Nair | 1.0 | 0 | 14 | 1 | 14");
        // Extras of 3 are the leg-bye, the wide and the no-ball, one each, from FIRST_INNINGS.
        shows(card.findViewById(R.id.extrarun), "3 ( b 0,lb 1,w 1,nb 1,p )");
        shows(card.findViewById(R.id.totalrun), "22/2 (2.0)");
        shows(card.findViewById(R.id.winner_text), m.nameB + " won the match ");

        // team2 switches the same views to team B's innings, so the lists found above are read
        // again.
        card.findViewById(R.id.team2).performClick();
        // Rahul Nair scored 6+4+1 and then 4+6 = 21 off 5 balls: 21 × 100 / 5 = 420.
        exactRow(batsmen, "Rahul Nair | 21 | 5 | 2 | 2 | 420 | Not Out");
        exactRow(batsmen, "Sandeep Gill | 0 | 2 | 0 | 0 | 0 | ST Vikram Rao B Rohit Sharma");
        // Rohit Sharma's six deliveries total 13, but the 2 byes are not charged to him, leaving
        // 11.
        exactRow(bowlers, "Rohit Sharma | 1.0 | 0 | 11 | 1 | 11");
        shows(card.findViewById(R.id.extrarun), "2 ( b 2,lb 0,w 0,nb 0,p )");
        shows(card.findViewById(R.id.totalrun), "23/1 (1.2)");
        assertEquals(m.nameB, ((TextView) card.findViewById(R.id.team_click)).getText().toString());
    }

    @Test
    public void scorecardOfALiveMatchRefreshesWithNewBalls() {
        ScoredMatch m = new ScoredMatch("0", false);
        View card = tab(scorecard(m), 0);
        shows(card.findViewById(R.id.totalrun), "22/2 (2.0)");
        card.findViewById(R.id.team2).performClick();
        shows(card.findViewById(R.id.totalrun), "0/0 (0.0)");
        // Sends the first second-innings delivery (a 6 off Rohit Sharma) while the scorecard is
        // open; shows() then waits for the screen to pick it up with no further click.
        m.ball(2, ScoredMatch.SECOND_INNINGS[0]);
        shows(card.findViewById(R.id.totalrun), "6/0 (0.1)");
        exactRow(card.findViewById(R.id.lv_viewall), "Rahul Nair | 6 | 1 | 0 | 1 | 600 | Not Out");
        exactRow(card.findViewById(R.id.lv_viewall), "Sandeep Gill | 0 | 0 | 0 | 0 | 0 | Not Out");
    }

    @Test
    public void commentaryShowsEachInningsNewestBallFirst() {
        ScoredMatch m = new ScoredMatch("0", true);
        View page = tab(scorecard(m), 1);
        ViewGroup balls = page.findViewById(R.id.my_recycler_view);
        // The tab's own first load ends before an innings is picked: both would fill one list.
        Flow.waitFor("the first commentary", () -> balls.getChildCount() > 0);
        page.findViewById(R.id.inningi).performClick();
        shows(page.findViewById(R.id.team1_Score), "22/2 (2.0)");
        // The newest first-innings ball is the 14th delivery, the 12th legal one once the wide and
        // the no-ball are left out, which is ball 6 of the second over, shown as 1.6.
        Flow.waitFor("innings 1's commentary", () -> balls.getChildCount() > 0 && ScoredMatch.line(balls.getChildAt(0)).startsWith("1.6 "));
        assertEquals("1.6 | 4 | Manish Kapoor to Aditya Iyer, Boundary, 4 runs", ScoredMatch.line(balls.getChildAt(0)));
        // With innings 1 picked, team A and its score sit in the team1 views and the other
        // innings' score in team2_Score.
        assertEquals(m.nameA, ((TextView) page.findViewById(R.id.team1_name)).getText().toString());
        assertEquals("23/1 (1.2)", ((TextView) page.findViewById(R.id.team2_Score)).getText().toString());
        assertEquals(m.nameA + " won the toss & elected to bat", ((TextView) page.findViewById(R.id.toss)).getText().toString());
        assertEquals("Rahul Nair", ((TextView) page.findViewById(R.id.playerofmatch)).getText().toString());

        page.findViewById(R.id.inning2).performClick();
        shows(page.findViewById(R.id.team1_Score), "23/1 (1.2)");
        // Innings 2's newest ball is its 8th legal delivery, 1.2; 0.5 is the stumping of Sandeep
        // Gill on the fifth ball.
        assertEquals("1.2 | 6 | Karan Verma to Rahul Nair, Six, 6 runs", ScoredMatch.line(balls.getChildAt(0)));
        exactRow(balls, "0.5 | W | Rohit Sharma to Sandeep Gill, no run, Out! Sandeep Gill ST Vikram Rao B Rohit Sharma");
    }

    @Test
    public void starInfoAndMvpTabsShowTheMatch() {
        ScoredMatch m = new ScoredMatch("0", true);
        TournamentScoreCardActivity scorecard = scorecard(m);
        View star = tab(scorecard, 2);
        shows(star.findViewById(R.id.mom_name), "Rahul Nair");

        View info = tab(scorecard, 3);
        shows(info.findViewById(R.id.score1), "22/2  (2.0 ov)");
        // Venue, date and the 2 overs per side are the values ScoredMatch sent with startmatch.
        assertEquals(m.nameA + " | 22/2  (2.0 ov) | " + m.nameB + " | 23/1  (1.2 ov) | Result | " + m.nameB + " won the match"
                + " | Toss | " + m.nameA + " won the toss & elected to bat | Venue | Central Ground | Date and time"
                + " | 5-6-2024 10:30AM | Overs per side | 2", ScoredMatch.line(info));

        ViewGroup mvp = tab(scorecard, 4).findViewById(R.id.lv_viewall);
        // The rank is part of each row's text, so these rows also check the order of the MVP list.
        exactRow(mvp, "1 | Rahul Nair | " + m.nameB + " | 41 | pts");
        exactRow(mvp, "2 | Rohit Sharma | " + m.nameA + " | 26 | pts");
        exactRow(mvp, "3 | Manish Kapoor | " + m.nameB + " | 20 | pts");
    }

    @Test
    public void searchOpensItsScreenFromTheMatchesScreen() {
        MatchesFragmentTabs matches = Flow.launch(MatchesFragmentTabs.class);
        // Robolectric's activity shadow fires the options-menu item for search without a view in
        // the tree being clicked.
        shadowOf(matches).clickMenuItem(R.id.action_search);
        Search_Activity search = Flow.next(Search_Activity.class);
        assertNotNull(find(search.getWindow().getDecorView(), SearchView.class));
    }

    /**
     * Depth-first search that checks v itself first; returns the first view of the type in child
     * order, or null when there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
