/*
 * Walks the match-setup wizard under Robolectric: team and squad pickers, captain and keeper
 * roles, match details, toss, openers, then the scoring screen and the match as the server stores
 * it. Each test reaches its step through chained MatchFlow helpers, then taps ahead with something
 * missing, reads the latest toast and confirms with noNextScreen that no screen opened. Values
 * that the screens save are read back through PreferancesSavedData. The last two tests ask the
 * server directly whether the started match appears in the resume, my-matches, live and tournament
 * lists.
 */
package jalrivo.com.scorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import jalrivo.com.Flow;
import jalrivo.com.MainActivity;
import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Setting up a match from Home's drawer item "startmatches" (or a tournament's Matches tab):
 * teams, playing squads, captains and keepers, match details, toss, openers, and the match
 * created on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchSetupTest {

    /**
     * Text of the most recent toast, so each check reads the message caused by the tap just before
     * it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Lets MatchFlow.idle run pending work first, then takes the next entry from Robolectric's
     * record of started activities; null means the refused tap left the user on the current
     * screen.
     */
    private static void noNextScreen() {
        MatchFlow.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void teamsSquadsCaptainsAndKeepers() throws Exception {
        String a = MatchFlow.team("Hawks", 101);
        String b = MatchFlow.team("Owls", 106);
        AddATournamentStartMatchTournamentActivity start = MatchFlow.startMatches();
        // Starting with no team chosen is refused first.
        start.findViewById(R.id.startMatch).performClick();
        assertEquals("Please select Team A", toast());

        // Team A's squad and roles are set through the helpers; team B is then picked by hand so
        // each of its checks is hit on the way.
        start = MatchFlow.roles(MatchFlow.squad(start, R.id.selectteam, a));
        start.findViewById(R.id.selectteamb).performClick();
        TournamentSelectTeamActivity picker = Flow.next(TournamentSelectTeamActivity.class);
        // Picking team A again for team B is refused, and the picker stays open.
        MatchFlow.tapTeam(picker, a);
        assertEquals("This team have already selected, please select another team ", toast());
        noNextScreen();

        MatchFlow.tapTeam(picker, b);
        TournamentSelectPlayerActivity players = Flow.next(TournamentSelectPlayerActivity.class);
        // Ticks players 0 to 2 only; three is below the minimum squad of four.
        MatchFlow.tick(players, 0, 3);
        players.findViewById(R.id.next).performClick();
        assertEquals("Please select minimum 4 Player", toast());
        noNextScreen();
        // A fourth tick (index 3) makes the counter read 4 and lets Next through.
        MatchFlow.tick(players, 3, 1);
        assertEquals("Total Select Player :4", MatchFlow.text(players, R.id.totalplayer));
        players.findViewById(R.id.next).performClick();
        SelcetCaptainWicketKeeper roles = Flow.next(SelcetCaptainWicketKeeper.class);
        AdapterView<?> squad = MatchFlow.page(roles, 0).findViewById(R.id.List);
        // The roles screen lists exactly the four squad members.
        assertEquals(4, squad.getAdapter().getCount());
        // Done on the second page with no keeper chosen is refused.
        MatchFlow.page(roles, 1).findViewById(R.id.done).performClick();
        assertEquals("Please select WicketKeeper", toast());
        // MatchFlow.roles finishes the role choice and returns to the start screen.
        start = MatchFlow.roles(roles);

        assertTrue(Flow.texts(start.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(a, b)));
        // Team B's captain and keeper ids, as saved by the roles step.
        assertEquals("106", PreferancesSavedData.getSelectTeamBcp(start));
        assertEquals("107", PreferancesSavedData.getSelectTeamBwk(start));
        start.findViewById(R.id.startMatch).performClick();
        StartTournamentMatchActivity details = Flow.next(StartTournamentMatchActivity.class);
        assertEquals(a, MatchFlow.text(details, R.id.team1));
        assertEquals(b, MatchFlow.text(details, R.id.team2));
    }

    @Test
    public void matchDetails() throws Exception {
        StartTournamentMatchActivity details = MatchFlow.details(MatchFlow.startMatches());
        // Four overs are entered, but the date is checked before the overs, so the first refusal
        // is about the date.
        MatchFlow.type(details, R.id.noOfOvers, "4");
        MatchFlow.type(details, R.id.city, "Pune");
        MatchFlow.type(details, R.id.location, "Deccan Gymkhana");
        details.findViewById(R.id.nextToss).performClick();
        assertEquals("Please select date", toast());

        details.findViewById(R.id.date).performClick();
        DatePickerDialog date = (DatePickerDialog) Flow.dialog();
        // DatePicker months count from 0, so month 2 is March, shown as 5-3-2025 without padding.
        date.updateDate(2025, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // MatchFlow.idle runs pending work so the chosen date is in the field before the time
        // dialog opens.
        MatchFlow.idle();
        details.findViewById(R.id.time).performClick();
        TimePickerDialog time = (TimePickerDialog) Flow.dialog();
        // 21:30 is shown in 12-hour form with a leading zero, 09:30PM.
        time.updateTime(21, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MatchFlow.idle();
        assertEquals("5-3-2025", MatchFlow.text(details, R.id.date));
        assertEquals("09:30PM", MatchFlow.text(details, R.id.time));

        details.findViewById(R.id.nextToss).performClick();
        // With a date set, 4 overs now fails the minimum of 5.
        assertEquals("Please select atleast min 5 Over", toast());
        noNextScreen();
        MatchFlow.type(details, R.id.noOfOvers, "5");
        details.findViewById(R.id.nextToss).performClick();
        TossTournamentActivity toss = Flow.next(TossTournamentActivity.class);
        // The ground saved is the location field, not the city, and the date and time are joined
        // by one space.
        assertEquals("5", PreferancesSavedData.getOver(toss));
        assertEquals("Deccan Gymkhana", PreferancesSavedData.getground(toss));
        assertEquals("5-3-2025 09:30PM", PreferancesSavedData.getdatetime(toss));
    }

    @Test
    public void toss() throws Exception {
        TossTournamentActivity toss = MatchFlow.toss(MatchFlow.details(MatchFlow.startMatches()));
        // Bowling with no toss winner gives the toss-result message; Next, still without a winner,
        // gives the toss-winner message.
        toss.findViewById(R.id.bowling).performClick();
        assertEquals("Please select toss result", toast());
        toss.findViewById(R.id.next).performClick();
        assertEquals("Please select toss winner team", toast());
        noNextScreen();

        // team B wins the toss and bowls, so team A bats
        toss.findViewById(R.id.nonstriker).performClick();
        toss.findViewById(R.id.bowling).performClick();
        toss.findViewById(R.id.next).performClick();
        StartInningsTournamentActivity innings = Flow.next(StartInningsTournamentActivity.class);
        // The saved toss winner is team B and the batting team is team A, as chosen above.
        assertEquals(PreferancesSavedData.getTeamidB(innings), PreferancesSavedData.getfinaltoss(innings));
        assertEquals(PreferancesSavedData.getTeamidA(innings), PreferancesSavedData.getbattingteam(innings));
        innings.findViewById(R.id.strikerLinear).performClick();
        AdapterView<?> batsmen = Flow.next(StrikerInningTournamentActivity.class).findViewById(R.id.List);
        // Team A's batsmen list holds five players, with Arjun Mehta first.
        assertEquals(5, batsmen.getAdapter().getCount());
        assertEquals(0, MatchFlow.position(batsmen, R.id.productName, "Arjun Mehta"));
    }

    @Test
    public void openersAndTheMatchOnTheServer() throws Exception {
        StartInningsTournamentActivity innings = MatchFlow.innings(MatchFlow.toss(MatchFlow.details(MatchFlow.startMatches())));
        // Starting the innings with no striker is refused.
        innings.findViewById(R.id.startInnings).performClick();
        assertEquals("Please select Striker", toast());
        // Row 0 of the striker list becomes the striker.
        innings = MatchFlow.choose(innings, R.id.strikerLinear, StrikerInningTournamentActivity.class, 0);
        innings.findViewById(R.id.nonStrikerLinear).performClick();
        NonStrikerInningTournamentActivity nonStriker = Flow.next(NonStrikerInningTournamentActivity.class);
        // Row 0 of the non-striker list is the player already chosen as striker, so the tap is
        // refused and the picker stays open.
        MatchFlow.row((AdapterView<?>) nonStriker.findViewById(R.id.List), 0).findViewById(R.id.mainlayout).performClick();
        assertEquals("this batsman have selected as a Strike already", toast());
        noNextScreen();
        // MatchFlow.openers sets a valid pair, then row 0 of the bowlers is chosen.
        innings = MatchFlow.openers(innings);
        innings = MatchFlow.choose(innings, R.id.bowlingLinear, StartInningBowlingActivity.class, 0);
        assertTrue(Flow.texts(innings.getWindow().getDecorView())
                .containsAll(java.util.Arrays.asList("Arjun Mehta", "Rohit Sharma", "Rahul Nair")));

        innings.findViewById(R.id.startInnings).performClick();
        // The scoring screen opens for innings 1 with ScoringType "New" rather than a resumed
        // match.
        Intent scoring = Flow.nextIntent();
        assertEquals(MatchScoreTActivity.class.getName(), scoring.getComponent().getClassName());
        assertEquals("1", scoring.getStringExtra("Inning"));
        assertEquals("New", scoring.getStringExtra("ScoringType"));
        assertEquals("Match Start successfully", toast());

        String id = MatchFlow.matchId();
        // The server's record of the started match is checked against the players chosen on
        // screen, including the fielding side's keeper and fifth player.
        JSONObject match = MatchFlow.get("resumematch/" + id).getJSONObject("data");
        assertEquals("Arjun Mehta", match.getJSONObject("striker_batsman").getString("name"));
        assertEquals("Rohit Sharma", match.getJSONObject("non_striker_batsman").getString("name"));
        assertEquals("Rahul Nair", match.getJSONObject("bowler").getString("name"));
        assertEquals("Sandeep Gill", match.getJSONObject("bowling_wicketkeeper").getString("name"));
        assertEquals(5, match.getJSONArray("batting_team_playing_eleven").length());
        assertEquals("Pranav Desai", match.getJSONArray("fielding_team_playing_eleven").getJSONObject(4).getString("name"));
        assertEquals(PreferancesSavedData.getbattingteamname(innings), match.getJSONObject("batting_team").getString("name"));
        // listed throws when the id is absent, so these calls also assert that the match appears
        // in the scorer's matches and in the live list; its matchResult is still empty because no
        // result was sent.
        JSONObject listed = listed(MatchFlow.get("mymacthes/" + MatchFlow.SCORER).getJSONArray("data"), id);
        assertEquals("", listed.getString("matchResult"));
        listed(MatchFlow.get("getlivematches").getJSONArray("data"), id);
    }

    @Test
    public void fromATournamentsMatchesTabTheMatchKeepsTheTournament() throws Exception {
        // The nanoTime suffix makes the name unique, so the lookup in My Tournaments finds this
        // run's tournament and no earlier one.
        String name = "Monsoon Cup " + System.nanoTime();
        String tournament = MatchFlow.post("createtournament", new JSONObject().put("userId", MatchFlow.SCORER)
                .put("tournament_name", name).put("start_date", "1-3-2025").put("end_date", "30-3-2025")
                .put("tournament_city", "Pune").put("ground", "Deccan Gymkhana").put("bowl_type", "Lather")
                .put("description", "").put("organiser_name", "Arjun").put("organiser_phone", "9000000101"))
                .getJSONObject("data").getString("id");
        MainActivity home = MatchFlow.home();
        home.findViewById(R.id.tournament).performClick();
        Flow.next(SideMenuTournamentActivity.class);
        MyTournamentFragment mine = Flow.next(MyTournamentFragment.class);
        final AdapterView<?> grid = MatchFlow.page(mine, 0).findViewById(R.id.lv_viewall);
        // The grid fills only after the fragment loads, so the lookup waits until the name
        // appears.
        Flow.waitFor("my tournaments", () -> MatchFlow.position(grid, R.id.tournament_title, name) >= 0);
        MatchFlow.row(grid, MatchFlow.position(grid, R.id.tournament_title, name)).performClick();
        TornamentFragmentTab tabs = Flow.next(TornamentFragmentTab.class);
        View matches = MatchFlow.page(tabs, 0);
        // The Matches tab's add button is awaited until it is shown before it is clicked.
        Flow.waitFor("the Matches tab", () -> matches.findViewById(R.id.addshedule).isShown());
        matches.findViewById(R.id.addshedule).performClick();

        AddATournamentStartMatchTournamentActivity start = Flow.next(AddATournamentStartMatchTournamentActivity.class);
        start.findViewById(R.id.selectteam).performClick();
        TournamentSelectTeamActivity picker = Flow.next(TournamentSelectTeamActivity.class);
        // Opened from a tournament, the team picker's second page is titled Tournament Team.
        assertEquals("Tournament Team", ((jalrivo.com.Adapter.PageAdapter) ((android.support.v4.view.ViewPager)
                picker.findViewById(R.id.view_pager)).getAdapter()).getPageTitle(1));
        // finish closes the picker without a choice; the rest of the setup runs through the
        // helpers from this tournament's start screen.
        picker.finish();
        StartInningsTournamentActivity innings = MatchFlow.openers(MatchFlow.innings(MatchFlow.toss(MatchFlow.details(start))));
        innings.findViewById(R.id.startInnings).performClick();
        Flow.nextIntent();
        // The tournament id in the saved preferences and in the server's tournament match list
        // ties the match to the tournament.
        assertEquals(tournament, PreferancesSavedData.gettornamentid(innings));
        JSONArray inTournament = MatchFlow.get("gettournamentmatches/" + tournament).getJSONArray("data");
        listed(inTournament, MatchFlow.matchId());
    }

    /**
     * Scans the array for the first entry whose id string equals id and returns it; if no entry
     * matches, the test fails with an AssertionError naming the id.
     */
    private static JSONObject listed(JSONArray matches, String id) throws Exception {
        for (int i = 0; i < matches.length(); i++) {
            if (matches.getJSONObject(i).getString("id").equals(id)) {
                return matches.getJSONObject(i);
            }
        }
        throw new AssertionError("match " + id + " is not listed");
    }
}
