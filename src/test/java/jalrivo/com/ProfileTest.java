/*
 * Tests the profile screens under Robolectric: a user's own profile reached from the home drawer,
 * another player's view-only profile, editing the profile, changing the password and logging out.
 * Most tests log in through Flow, start again from SplashScreen to reach MainActivity, then open
 * ProfileFragmentTab and read its tab fragments' views. The figures test records the batting,
 * bowling and fielding stats, syncs deliveries through MatchSetup, then reloads the stats and
 * checks how much each figure grew. Edit and password tests check the toasts, the saved
 * preferences and what a fresh start shows.
 */
package jalrivo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import jalrivo.com.market_place.ChangePassword;
import jalrivo.com.market_place.LoginActivity2;
import jalrivo.com.market_place.PreferancesUserData;
import jalrivo.com.scorecard.MyCricketProfile_Tab;
import jalrivo.com.scorecard.MyProfile_Tab;
import jalrivo.com.scorecard.ProfileFragmentTab;
import jalrivo.com.scorecard.TournamentScoreCardActivity;
import jalrivo.com.utility.PreferancesSavedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Profiles: my profile from the drawer, another player's, edit profile, change password, log out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Application context the preference getters read the saved user from.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Home after a start with the user logged in. */
    private static MainActivity home(String phone, String password) {
        // The restart after Flow.login makes the splash screen's automatic login open home with
        // the saved user.
        Flow.login(phone, password);
        Flow.launch(SplashScreen.class);
        return Flow.next(MainActivity.class);
    }

    /** The drawer header's "my profile", once its header is filled. */
    private static ProfileFragmentTab myProfile(MainActivity main) {
        // R.id.main is the drawer header's entry; clicking it must start ProfileFragmentTab.
        main.findViewById(R.id.main).performClick();
        ProfileFragmentTab profile = Flow.next(ProfileFragmentTab.class);
        // The header name starts empty, so a non-empty username means the profile request has
        // answered and filled the header.
        Flow.waitFor("the profile", () -> text(profile.getWindow().getDecorView(), R.id.username).length() > 0);
        return profile;
    }

    /**
     * Looks up the tab by fragment class among the activity's fragments and returns its view; it
     * fails the test if no fragment of that type has been added.
     */
    private static View tab(ProfileFragmentTab profile, Class<? extends Fragment> type) {
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The details tab fills in after its own request, so this waits for the mobile number before
     * returning the tab's view.
     */
    private static View details(ProfileFragmentTab profile) {
        View details = tab(profile, MyProfile_Tab.class);
        Flow.waitFor("the details", () -> text(details, R.id.user_mobilenumber).length() > 0);
        return details;
    }

    private static void waitForToast(String text) {
        Flow.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The order of ids in each array sets the order of figures that stats returns and that
     * assertGrew compares by index.
     */
    static final int[] BATTING = {R.id.batting_match, R.id.batting_run, R.id.battingfour, R.id.batting_six};
    static final int[] BOWLING = {R.id.bowler_match, R.id.bowler_over, R.id.bowler_run, R.id.bowler_wicket, R.id.bowler_maiden};
    static final int[] FIELDING = {R.id.feilding_catch, R.id.feilding_runout, R.id.feilding_stump, R.id.feilding_dissmissals};

    /** The figures of one stats panel, picked in the spinner and loaded afresh, as whole numbers (overs as balls). */
    private static List<Integer> stats(View cricket, int position, int[] ids) {
        for (int id : ids) {
            ((TextView) cricket.findViewById(id)).setText("");
        }
        ((Spinner) cricket.findViewById(R.id.simpleSpinner)).setSelection(position, false);
        // The stats count as loaded only when every field of the panel holds text again.
        Flow.waitFor("the stats", () -> {
            for (int id : ids) {
                if (text(cricket, id).isEmpty()) {
                    return false;
                }
            }
            return true;
        });
        List<Integer> out = new ArrayList<>();
        for (int id : ids) {
            // Splitting on the dot reads whole numbers from v[0]; overs "2.3" become 2 * 6 + 3 =
            // 15 balls, and a plain "12" stays 12.
            String[] v = text(cricket, id).split("\\.");
            out.add(id == R.id.bowler_over ? Integer.parseInt(v[0]) * 6 + Integer.parseInt(v[1]) : Integer.parseInt(v[0]));
        }
        return out;
    }

    /**
     * Checks only the first by.length figures: figure i must equal its old value plus by[i], so a
     * before of 40 runs and by 11 expects 51.
     */
    private static void assertGrew(List<Integer> before, List<Integer> after, int... by) {
        for (int i = 0; i < by.length; i++) {
            assertEquals("figure " + i, before.get(i) + by[i], (int) after.get(i));
        }
    }

    @Test
    public void myProfileFromTheDrawerShowsMyDetailsMatchesAndTeams() throws Exception {
        // The match is started before the profile opens, so the matches grid must already list it.
        MatchSetup match = MatchSetup.start(new String[]{"118", "119", "120"}, new String[]{"121", "122", "123"});
        ProfileFragmentTab profile = myProfile(home("9000000118", "pass118"));
        View header = profile.getWindow().getDecorView();
        // Header fields are checked apart from the details tab because the two are filled by
        // separate views and requests.
        assertEquals("Kunal Nair", text(header, R.id.username));
        assertEquals("Mysuru", text(header, R.id.location).trim());
        assertEquals("2024-01-18", text(header, R.id.dob).trim());
        View details = details(profile);
        assertEquals("9000000118", text(details, R.id.user_mobilenumber));
        assertEquals("kunal@players.example", text(details, R.id.user_emailid));
        assertEquals("1995-06-18", text(details, R.id.user_dob));
        assertEquals("Right Arm Off Spin", text(details, R.id.user_bowlingstyle));
        // On one's own profile the edit, change-password and logout buttons must all be visible.
        for (int id : new int[]{R.id.editprofile, R.id.resetpin, R.id.logout}) {
            assertEquals(View.VISIBLE, details.findViewById(id).getVisibility());
        }

        View cricket = tab(profile, MyCricketProfile_Tab.class);
        GridView matches = cricket.findViewById(R.id.lv_viewall);
        Flow.waitFor("my matches", () -> matches.getChildCount() > 0);
        // The new match is expected in the grid's first cell, shown by team A's name with a live
        // status.
        assertEquals(match.teamAName, text(matches.getChildAt(0), R.id.country1));
        assertEquals("Live", text(matches.getChildAt(0), R.id.status_icon));
        matches.getChildAt(0).performClick();
        Intent scorecard = Flow.nextIntent();
        assertEquals(TournamentScoreCardActivity.class.getName(), scorecard.getComponent().getClassName());
        // Tapping the match opens the tournament scorecard with the match id passed as the
        // "matchid" extra.
        assertEquals(match.id, scorecard.getStringExtra("matchid"));

        // The team button switches the tab to the team layout, which must list the new team A by
        // name.
        cricket.findViewById(R.id.my_team).performClick();
        assertEquals(View.VISIBLE, cricket.findViewById(R.id.myteam_linearlayout).getVisibility());
        Flow.waitFor("my teams", () -> Flow.texts(cricket.findViewById(R.id.team_gridview)).contains(match.teamAName));

        cricket.findViewById(R.id.profile).performClick();
        Flow.waitFor("my cricket profile", () -> text(cricket, R.id.user_name).equals("Kunal Nair"));
        assertEquals("Bowler", text(cricket, R.id.user_playerrole));
    }

    @Test
    public void myBattingBowlingAndFieldingFiguresComeFromTheBallsScored() throws Exception {
        MatchSetup match = MatchSetup.start(new String[]{"118", "119", "120"}, new String[]{"121", "122", "123"});
        ProfileFragmentTab profile = myProfile(home("9000000118", "pass118"));
        View cricket = tab(profile, MyCricketProfile_Tab.class);
        // The status button opens the stats panels that stats reads; the figures are taken before
        // any ball is synced so the later check only counts this match.
        cricket.findViewById(R.id.status).performClick();
        List<Integer> batting = stats(cricket, 0, BATTING);
        List<Integer> bowling = stats(cricket, 1, BOWLING);
        List<Integer> fielding = stats(cricket, 2, FIELDING);

        // First innings: the logged-in player, 118, bats against 121 and scores 4 + 6 + 1 + 0 = 11
        // runs with one four and one six, then is caught on the last ball.
        match.ball("118", "119", "121", 4, "", "").ball("118", "119", "121", 6, "", "").ball("118", "119", "121", 1, "", "")
                .ball("118", "119", "121", 0, "(C) Omkar Desai(b) Naveen Joshi", "122");
        // Second innings: 118 bowls six dot balls, which make one maiden over.
        for (int i = 0; i < 6; i++) {
            match.secondInningsBall("121", "122", "118", 0, "", "");
        }
        // 118's seventh ball is a bowled wicket; then 118 takes a catch and a run-out off 119's
        // bowling, and the last ball is a stumping by another fielder.
        match.secondInningsBall("121", "122", "118", 0, "b Kunal Nair", "")
                .secondInningsBall("122", "123", "119", 0, "(C) Kunal Nair(b) Lokesh Gill", "118")
                .secondInningsBall("123", "122", "119", 0, "(RunOut) Kunal Nair", "118")
                .secondInningsBall("122", "121", "119", 0, "ST Mohit Kapoor B Lokesh Gill", "");

        // matches, runs, fours, sixes
        assertGrew(batting, stats(cricket, 0, BATTING), 1, 11, 1, 1);
        // matches, balls, runs, wickets, maidens
        assertGrew(bowling, stats(cricket, 1, BOWLING), 1, 7, 0, 1, 1);
        // catches, run outs, stumpings, dismissals
        assertGrew(fielding, stats(cricket, 2, FIELDING), 1, 1, 0, 2);
        // With the status view open, this layout must be hidden.
        assertEquals(View.GONE, cricket.findViewById(R.id.battingstuas).getVisibility());
    }

    @Test
    public void anotherPlayersProfileIsViewOnly() {
        Flow.login("9000000118", "pass118");
        // as a team's player list opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileFragmentTab.class)
                .putExtra("userid", "122").putExtra("UserType", "Other");
        ProfileFragmentTab profile = (ProfileFragmentTab) Flow.launch(intent);
        View details = details(profile);
        assertEquals("Omkar Desai", text(profile.getWindow().getDecorView(), R.id.username));
        assertEquals("9000000122", text(details, R.id.user_mobilenumber));
        // For another player the edit, change-password and logout buttons must all be hidden.
        for (int id : new int[]{R.id.editprofile, R.id.resetpin, R.id.logout}) {
            assertEquals(View.GONE, details.findViewById(id).getVisibility());
        }
    }

    @Test
    public void anEditedProfileIsSavedAndShownAfterANewStart() {
        ProfileFragmentTab profile = myProfile(home("9000000114", "pass114"));
        details(profile).findViewById(R.id.editprofile).performClick();
        Edit_Profile edit = Flow.next(Edit_Profile.class);
        EditText name = edit.findViewById(R.id.username);
        assertEquals("Farhan Sharma", name.getText().toString());
        assertEquals("Mysuru", ((EditText) edit.findViewById(R.id.city)).getText().toString());
        // An empty name is refused at once with a toast, and the editor must stay open.
        name.setText("");
        edit.findViewById(R.id.update).performClick();
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        name.setText("Farhan Sharma");
        ((EditText) edit.findViewById(R.id.city)).setText("Nashik");
        ((EditText) edit.findViewById(R.id.email)).setText("farhan.sharma@players.example");
        ((EditText) edit.findViewById(R.id.dob)).setText("1996-02-29");
        ((EditText) edit.findViewById(R.id.player_role)).setText("Batsman");
        edit.findViewById(R.id.update).performClick();
        // A successful update closes the editor; waiting for that ensures the server has answered
        // before the saved values are read.
        Flow.waitFor("the update", edit::isFinishing);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        // The new city and role must land in both preference stores, since screens read from
        // either one.
        assertEquals("Nashik", PreferancesUserData.getUserCity(app));
        assertEquals("Batsman", PreferancesSavedData.getuserplayerrole(app));

        // A fresh start must show the edited values again in the header and in the details tab.
        Flow.launch(SplashScreen.class);
        profile = myProfile(Flow.next(MainActivity.class));
        assertEquals("Nashik", text(profile.getWindow().getDecorView(), R.id.location).trim());
        View details = details(profile);
        assertEquals("farhan.sharma@players.example", text(details, R.id.user_emailid));
        assertEquals("1996-02-29", text(details, R.id.user_dob));
        assertEquals("Batsman", text(details, R.id.user_playerrole));
    }

    @Test
    public void aChangedPasswordIsTheOneThatLogsIn() {
        ProfileFragmentTab profile = myProfile(home("9000000115", "pass115"));
        details(profile).findViewById(R.id.resetpin).performClick();
        ChangePassword change = Flow.next(ChangePassword.class);
        ((EditText) change.findViewById(R.id.old_password)).setText("not mine");
        ((EditText) change.findViewById(R.id.new_password)).setText("new123");
        change.findViewById(R.id.change_password).performClick();
        waitForToast("Old password is wrong");
        assertFalse(change.isFinishing());

        ((EditText) change.findViewById(R.id.old_password)).setText("pass115");
        change.findViewById(R.id.change_password).performClick();
        Flow.waitFor("the change", change::isFinishing);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // The saved password becomes the new one, which the next start's automatic login then
        // uses.
        assertEquals("new123", PreferancesUserData.getPassword(app));

        Flow.launch(SplashScreen.class);
        // Reaching home after the restart shows that the new password logs in automatically.
        Flow.next(MainActivity.class);
        Activity login = Flow.launch(LoginActivity2.class);
        ((EditText) login.findViewById(R.id.phone)).setText("9000000115");
        ((EditText) login.findViewById(R.id.password)).setText("pass115");
        login.findViewById(R.id.login).performClick();
        waitForToast("Wrong phone number or password");
    }

    @Test
    public void loggingOutClearsTheUserAndTheNextStartAsksForALogin() {
        ProfileFragmentTab profile = myProfile(home("9000000119", "pass119"));
        // Logging out goes straight to the login screen and clears the user id from both stores.
        details(profile).findViewById(R.id.logout).performClick();
        Flow.next(LoginActivity2.class);
        assertNull(PreferancesUserData.getUserID(app));
        assertNull(PreferancesSavedData.getuserid(app));
        // With no user saved, the next start must ask for a login again.
        Flow.launch(SplashScreen.class);
        Flow.next(LoginActivity2.class);
        assertTrue(PreferancesUserData.getUserID(app) == null);
    }
}
