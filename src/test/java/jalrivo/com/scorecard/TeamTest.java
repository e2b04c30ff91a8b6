/*
 * Drives the team screens end to end against the scoring server, with users 101 and 102 as owners
 * and players 103 and 104 as team members. Each test first makes its data on the server through
 * Screens.post, Screens.team or Screens.tournament, naming teams and tournaments with
 * System.nanoTime so that rows left by earlier runs never match. It then logs in, walks from
 * screen to screen with Flow.next in the order the app opens them, and waits for rows or toasts
 * that depend on server answers. The helpers teamTab and profileOf cover the two paths several
 * tests share: opening a tournament's Team tab and checking the intent a player tap sends.
 */
package jalrivo.com.scorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import jalrivo.com.Flow;
import jalrivo.com.MainActivity;
import jalrivo.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Teams and players, from the drawer, the home popup and the tournament's Team tab. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /** The drawer's "My Team" lists the user's teams; a team shows its players without ticks; a player opens his profile. */
    @Test
    public void myTeamsShowTheirPlayersViewOnly() {
        String mine = "Hawks " + System.nanoTime();
        String other = "Owls " + System.nanoTime();
        // Screens.team runs first and returns the new team's team_id; because idKey is null, the
        // add-player post returns the answer's "code", which is not used.
        Screens.post("addteamplayer", null, "player_ids", "103", "team_id", Screens.team(101, mine));
        // A team owned by user 102, so that the check below can show that one user's teams do not
        // appear in another user's list.
        Screens.team(102, other);
        MainActivity home = Screens.home(101);
        home.findViewById(R.id.myteamm).performClick();
        Flow.next(SideMenuTournamentActivity.class);
        Fragment myTeams = Screens.tab(Flow.next(TeamFragmentTab.class), "My Team");
        Screens.row(myTeams, R.id.recycler_view, mine).performClick();
        // For a RecyclerView, Screens.find only walks the child views laid out at that moment, so
        // this checks that no on-screen row shows the other team.
        assertNull(Screens.find(myTeams.getView().findViewById(R.id.recycler_view), other));
        TournamentSelectPlayerActivity players = Flow.next(TournamentSelectPlayerActivity.class);
        // Despite its name, this is the whole player list, not one row.
        View row = players.findViewById(R.id.lv_viewall);
        // The list can fill after the screen opens, so the test waits for the row before reading
        // it.
        Flow.waitFor("the players", () -> Screens.find(row, "Vikram Rao") != null);
        View player = Screens.find(row, "Vikram Rao");
        // A team opened from "My Team" is view only: it shows no tick on each player and no next
        // button.
        assertEquals(View.GONE, player.findViewById(R.id.checktc).getVisibility());
        assertEquals(View.GONE, players.findViewById(R.id.next).getVisibility());
        player.findViewById(R.id.mailin).performClick();
        profileOf("103");
    }

    /** The popup's "My Team", tab "Add": an empty name is refused, a named team joins "My Team". */
    @Test
    public void aCreatedTeamShowsInMyTeams() {
        // Screens.popup opens Home's toolbar popup through action_search and taps the item with
        // this exact title.
        Screens.popup(Screens.home(101), "My Team");
        Flow.next(SideMenuTournamentActivity.class);
        TeamFragmentTab teams = Flow.next(TeamFragmentTab.class);
        Fragment add = Screens.tab(teams, "Add");
        // Tapping create with the name still empty must give the refusal toast and make no team.
        add.getView().findViewById(R.id.create_team).performClick();
        assertEquals("Please enter team name", ShadowToast.getTextOfLatestToast());
        String name = "Falcons " + System.nanoTime();
        Screens.type(teams, R.id.team_name, name);
        Screens.type(teams, R.id.team_location, "Nagpur");
        add.getView().findViewById(R.id.create_team).performClick();
        // The toast comes only once the server has answered, so the test polls for it instead of
        // reading it right away.
        Flow.waitFor("the new team", () -> "Team created".equals(ShadowToast.getTextOfLatestToast()));
        Screens.row(Screens.tab(teams, "My Team"), R.id.recycler_view, name);
    }

    /** A player found by search and ticked joins the team; ticking him again is refused with the server's message. */
    @Test
    public void aPlayerAddedBySearchJoinsTheTeam() {
        String name = "Eagles " + System.nanoTime();
        Screens.team(101, name);
        MainActivity home = Screens.home(101);
        home.findViewById(R.id.myteamm).performClick();
        Flow.next(SideMenuTournamentActivity.class);
        Screens.row(Screens.tab(Flow.next(TeamFragmentTab.class), "My Team"), R.id.recycler_view, name).performClick();
        TournamentSelectPlayerActivity players = Flow.next(TournamentSelectPlayerActivity.class);
        // The screen reached here is passed to Screens.type, which takes an Activity, so it is an
        // activity.
        players.findViewById(R.id.addnew).performClick();
        CreatePlayer_Tab_Fragment search = Flow.next(CreatePlayer_Tab_Fragment.class);
        Screens.type(search, R.id.editText1, "Rohit");
        search.findViewById(R.id.button1).performClick();
        View list = search.findViewById(R.id.lv_viewall);
        Flow.waitFor("the search", () -> Screens.find(list, "Rohit Sharma") != null);
        Screens.find(list, "Rohit Sharma").findViewById(R.id.checktc).performClick();
        Flow.waitFor("the player added", () -> "Player is successfully added in current team.".equals(ShadowToast.getTextOfLatestToast()));
        // Two more taps after the add, so that the player ends up ticked once more; the wait below
        // expects that second ticking to bring the server's refusal.
        Screens.find(list, "Rohit Sharma").findViewById(R.id.checktc).performClick();
        Screens.find(list, "Rohit Sharma").findViewById(R.id.checktc).performClick();
        Flow.waitFor("the refusal", () -> "Player is already in this team.".equals(ShadowToast.getTextOfLatestToast()));
        // Pausing and resuming the players screen copies a return to it; the wait below then
        // expects the new player in that screen's list.
        Screens.up(search, players);
        Flow.waitFor("the team's players", () -> Screens.find(players.findViewById(R.id.lv_viewall), "Rohit Sharma") != null);
    }

    /** The Team tab of my tournament: "Add Team", pick one of my teams; it is listed and opens its players. */
    @Test
    public void myTeamAddedToMyTournamentShowsInItsTeamTab() {
        String team = "Kites " + System.nanoTime();
        Screens.team(101, team);
        // Owner and user are the same, and no teams are passed, so the tournament starts with an
        // empty Team tab.
        Fragment teamTab = teamTab(101, 101);
        teamTab.getView().findViewById(R.id.createTeam).performClick();
        Tournament_Add_Team add = Flow.next(Tournament_Add_Team.class);
        Screens.row(Screens.tab(add, "My Team"), R.id.recycler_view, team).performClick();
        // After the pick, the app comes back to the tournament screen, so the test takes its Team
        // tab again rather than reusing the earlier fragment.
        Fragment again = Screens.tab(Flow.next(TornamentFragmentTab.class), "Team");
        assertEquals("Added Successfully", ShadowToast.getTextOfLatestToast());
        // A team in the user's own tournament opens TournamentSelectPlayerActivity; in another
        // user's tournament it opens TournamentTeamPlayerActivity.
        Screens.row(again, R.id.recycler_view, team).performClick();
        Flow.next(TournamentSelectPlayerActivity.class);
    }

    /** "Add Team", tab "Add": the new team is made and added to the tournament. */
    @Test
    public void aTeamCreatedInTheTournamentShowsInItsTeamTab() {
        // A tournament that user 101 owns and opens, so the Add Team button is shown.
        teamTab(101, 101).getView().findViewById(R.id.createTeam).performClick();
        Tournament_Add_Team add = Flow.next(Tournament_Add_Team.class);
        Fragment create = Screens.tab(add, "Add");
        String team = "Swifts " + System.nanoTime();
        Screens.type(add, R.id.team_name, team);
        create.getView().findViewById(R.id.create_team).performClick();
        Screens.row(Screens.tab(Flow.next(TornamentFragmentTab.class), "Team"), R.id.recycler_view, team);
    }

    /** Another user's tournament: no "Add Team"; a team opens its players, a player opens his profile. */
    @Test
    public void anotherUsersTeamShowsItsPlayers() {
        String team = "Ravens " + System.nanoTime();
        // The id is kept because teamTab must add this team to the tournament on the server.
        String teamId = Screens.team(102, team);
        Screens.post("addteamplayer", null, "player_ids", "104", "team_id", teamId);
        // Owned by 102 but opened by 101, so teamTab looks for the tournament under "All
        // Tournament".
        Fragment teamTab = teamTab(102, 101, teamId);
        // When the viewer is not the owner, the Add Team button is hidden.
        assertEquals(View.GONE, teamTab.getView().findViewById(R.id.createTeam).getVisibility());
        Screens.row(teamTab, R.id.recycler_view, team).performClick();
        TournamentTeamPlayerActivity players = Flow.next(TournamentTeamPlayerActivity.class);
        View list = players.findViewById(R.id.lv_viewall);
        Flow.waitFor("the players", () -> Screens.find(list, "Karan Verma") != null);
        Screens.find(list, "Karan Verma").findViewById(R.id.mailin).performClick();
        profileOf("104");
    }

    /** A tournament of owner (with the given teams) opened by user from the lists; returns its Team tab. */
    private static Fragment teamTab(int owner, int user, String... teams) {
        String name = "League " + System.nanoTime();
        // The name is unique to this run, so the row search below finds only this tournament.
        String id = Screens.tournament(owner, name);
        for (String team : teams) {
            // Each team is linked to the tournament before login, so it is in the Team tab when
            // that tab first loads; the returned code is not checked.
            Screens.post("addtournamentteam", null, "team_id", team, "tournament_id", id);
        }
        Screens.popup(Screens.home(user), "Tournament");
        Flow.next(SideMenuTournamentActivity.class);
        MyTournamentFragment lists = Flow.next(MyTournamentFragment.class);
        // The user's own tournaments are listed under "Tournament" and everyone else's under "All
        // Tournament"; for example, teamTab(102, 101) takes the second.
        Screens.row(Screens.tab(lists, owner == user ? "Tournament" : "All Tournament"), R.id.lv_viewall, name).performClick();
        return Screens.tab(Flow.next(TornamentFragmentTab.class), "Team");
    }

    private static void profileOf(String userId) {
        // Tapping a player sends an intent rather than opening a screen the test goes on to use,
        // so only the intent is checked.
        Intent profile = Flow.nextIntent();
        assertEquals(ProfileFragmentTab.class.getName(), profile.getComponent().getClassName());
        assertEquals(userId, profile.getStringExtra("userid"));
        // A profile opened from a team list is marked as another user's.
        assertEquals("Other", profile.getStringExtra("UserType"));
    }
}
