/*
 * Robolectric tests that drive the app's tournament screens by taps and typed text, from the home
 * screen to the tournament lists, a tournament's tabs, and its add and edit forms. Each test
 * starts from a home screen for user 101 and makes any tournament it needs, either through
 * Screens.tournament or through the add form. Flow.next is handed the class of the screen expected
 * next at each step. Names get a System.nanoTime suffix, so a row looked up by name is the one
 * this test made. The private helpers tournaments and open hold the two shared paths: from the
 * home popup to the lists, and from a new tournament of user 101 to its opened card.
 */
package jalrivo.com.scorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import jalrivo.com.Flow;
import jalrivo.com.MainActivity;
import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tournaments from the drawer and the home popup. */
@RunWith(RobolectricTestRunner.class)
public class TournamentTest {

    @Test
    public void aTournamentCreatedFromTheDrawerShowsInBothLists() {
        MainActivity home = Screens.home(101);
        // The drawer's add entry passes through the side-menu screen before the form shows, hence
        // the two Flow.next calls.
        home.findViewById(R.id.addtournamnet).performClick();
        Flow.next(SideMenuTournamentActivity.class);
        AddATournamentFragment form = Flow.next(AddATournamentFragment.class);
        String name = "Monsoon Cup " + System.nanoTime();
        Screens.type(form, R.id.tournament_name, name);
        Screens.type(form, R.id.tournament_city, "Pune");
        Screens.type(form, R.id.ground, "Deccan Gymkhana");
        form.findViewById(R.id.start_date).performClick();
        // Tapping the start date is expected to make a date picker the current dialog; the cast
        // fails if any other dialog is showing.
        DatePickerDialog picker = (DatePickerDialog) Flow.dialog();
        // DatePickerDialog counts months from zero, so month 4 shows as 5 in the field's text
        // checked below.
        picker.updateDate(2026, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the field shows day, month and year joined by dashes, with no leading zeros.
        Flow.waitFor("the date", () -> Screens.text(form, R.id.start_date).equals("1-5-2026"));
        form.findViewById(R.id.submit_tournament).performClick();
        Flow.next(SideMenuTournamentActivity.class);
        MyTournamentFragment lists = Flow.next(MyTournamentFragment.class);
        View card = Screens.row(Screens.tab(lists, "Tournament"), R.id.lv_viewall, name);
        // The card's date line is the start date, then " To ", then nothing, because no end date
        // was picked.
        assertEquals("1-5-2026 To ", ((TextView) card.findViewById(R.id.date)).getText().toString());
        // The new tournament must also be listed among every user's tournaments.
        Screens.row(Screens.tab(lists, "All Tournament"), R.id.lv_viewall, name);
    }

    /** Home's popup "Tournament" opens the lists; a card of another user's tournament opens it as "ALL". */
    @Test
    public void theListsShowMineAndAllAndACardOpensTheTournament() {
        String mine = "Mine " + System.nanoTime();
        String other = "Other " + System.nanoTime();
        Screens.tournament(101, mine);
        Screens.tournament(102, other);
        MyTournamentFragment lists = tournaments(Screens.home(101));
        Fragment my = Screens.tab(lists, "Tournament");
        Screens.row(my, R.id.lv_viewall, mine);
        // The "Tournament" tab lists only user 101's tournaments, so no row of user 102's
        // tournament may be found there.
        assertNull(Screens.find(my.getView().findViewById(R.id.lv_viewall), other));
        Screens.row(Screens.tab(lists, "All Tournament"), R.id.lv_viewall, other).performClick();
        TornamentFragmentTab tabs = Flow.next(TornamentFragmentTab.class);
        // The tournament's name becomes the action bar title of the tabbed screen.
        assertEquals(other, tabs.getSupportActionBar().getTitle());
        Fragment about = Screens.tab(tabs, "About Us");
        assertEquals("Pune", ((android.widget.TextView) about.getView().findViewById(R.id.cityname)).getText().toString());
        // A tournament of another user shows no edit or delete row in About Us.
        assertEquals(android.view.View.GONE, about.getView().findViewById(R.id.liniarpayout_editing).getVisibility());
    }

    @Test
    public void theTournamentsTabsOpen() {
        TornamentFragmentTab tabs = open(Screens.home(101), "Tabs " + System.nanoTime());
        // Each of the seven tab titles must lead to a fragment whose view has been created.
        for (String title : new String[]{"Matches", "Team", "PointTable", "LeaderBoard", "Top Boundries", "Stats", "About Us"}) {
            assertNotNull(Screens.tab(tabs, title).getView());
        }
    }

    @Test
    public void aboutUsEditsTheTournament() {
        MainActivity home = Screens.home(101);
        String name = "Edit " + System.nanoTime();
        View edit = Screens.tab(open(home, name), "About Us").getView().findViewById(R.id.liniarpayout_editing);
        // The editing row is visible because the tournament belongs to user 101, the same user as
        // the home screen.
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.findViewById(R.id.update).performClick();
        UpdateTournament form = Flow.next(UpdateTournament.class);
        assertEquals(name, Screens.text(form, R.id.tournament_name));
        // The edit form opens with the stored name filled in and LEATHER selected in the ball type
        // spinner.
        assertEquals("LEATHER", ((Spinner) form.findViewById(R.id.bowl_type_spinner)).getSelectedItem());
        Screens.type(form, R.id.tournament_city, "Nashik");
        form.findViewById(R.id.submit_tournament).performClick();
        // Submitting goes back to the tournament's tabs, and their About Us must already show the
        // new city.
        Fragment about = Screens.tab(Flow.next(TornamentFragmentTab.class), "About Us");
        assertEquals("Nashik", ((TextView) about.getView().findViewById(R.id.cityname)).getText().toString());
        // Reopening the card from the all-tournaments list and then reading the saved city checks
        // that the lists carry the edited city, not only the tabs.
        Screens.row(Screens.tab(tournaments(home), "All Tournament"), R.id.lv_viewall, name).performClick();
        assertEquals("Nashik", PreferancesSavedData.gettornamentcity(home));
    }

    @Test
    public void aboutUsDeletesTheTournamentAfterConfirming() {
        String name = "Delete " + System.nanoTime();
        String kept = "Kept " + System.nanoTime();
        // A second tournament of the same user must survive, which shows the lists really loaded
        // after the deletion.
        Screens.tournament(101, kept);
        Fragment about = Screens.tab(open(Screens.home(101), name), "About Us");
        about.getView().findViewById(R.id.delet).performClick();
        // Cancel must close the confirmation with nothing deleted. The next tap opens the
        // confirmation again.
        Flow.dialog().findViewById(R.id.cancel).performClick();
        assertNull(Flow.dialog());
        about.getView().findViewById(R.id.delet).performClick();
        // Confirming deletes the tournament and leads back through the side menu to the lists.
        Flow.dialog().findViewById(R.id.register).performClick();
        Flow.next(SideMenuTournamentActivity.class);
        MyTournamentFragment lists = Flow.next(MyTournamentFragment.class);
        // In both tabs the kept row is found and the deleted row is not.
        for (String tab : new String[]{"Tournament", "All Tournament"}) {
            Fragment list = Screens.tab(lists, tab);
            Screens.row(list, R.id.lv_viewall, kept);
            assertNull(Screens.find(list.getView().findViewById(R.id.lv_viewall), name));
        }
    }

    /** The popup's "Add Tournament" prompt leads to the form; the form and the edit form refuse an empty name. */
    @Test
    public void anEmptyNameIsRefused() {
        Screens.popup(Screens.home(101), "Add Tournament");
        // The prompt's register button leads on to the add form.
        Flow.dialog().findViewById(R.id.register).performClick();
        Flow.next(SideMenuTournamentActivity.class);
        AddATournamentFragment form = Flow.next(AddATournamentFragment.class);
        Screens.type(form, R.id.tournament_city, "Pune");
        form.findViewById(R.id.submit_tournament).performClick();
        assertEquals("Please enter tournament name", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts, so the next assertion cannot pass on the toast just checked.
        ShadowToast.reset();
        // The edit form is launched directly. A name made only of spaces must be refused just like
        // an empty one.
        UpdateTournament edit = Flow.launch(UpdateTournament.class);
        Screens.type(edit, R.id.tournament_name, "  ");
        edit.findViewById(R.id.submit_tournament).performClick();
        assertEquals("Please enter tournament name", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theListsToolbarOpensSearchAndHome() {
        MyTournamentFragment lists = tournaments(Screens.home(101));
        // The search and home toolbar actions each open their own screen.
        shadowOf(lists).clickMenuItem(R.id.action_search);
        Flow.next(Search_Activity.class);
        shadowOf(lists).clickMenuItem(R.id.action_home);
        Flow.next(MainActivity.class);
    }

    /** Home's popup "Tournament" → the side menu → the lists. */
    private static MyTournamentFragment tournaments(MainActivity home) {
        Screens.popup(home, "Tournament");
        Flow.next(SideMenuTournamentActivity.class);
        return Flow.next(MyTournamentFragment.class);
    }

    /** A tournament of user 101 made on the server, opened from its card in the "Tournament" tab. */
    private static TornamentFragmentTab open(MainActivity home, String name) {
        Screens.tournament(101, name);
        Screens.row(Screens.tab(tournaments(home), "Tournament"), R.id.lv_viewall, name).performClick();
        return Flow.next(TornamentFragmentTab.class);
    }
}
