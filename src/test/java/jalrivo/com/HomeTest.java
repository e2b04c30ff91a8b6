/*
 * Runs MainActivity under Robolectric as a user would after login. Each test reaches home through
 * home(), which logs in via the login screen and then starts SplashScreen, so the app itself
 * chooses to start MainActivity. Screens the app asks for are read from the shadow application's
 * started-activity queue with started() or Flow.nextIntent(). Lists that fill in later are awaited
 * with Flow.waitFor before their visible texts are checked. Server or database data is put in
 * place before home() is called, so the home screen loads it when it opens.
 */
package jalrivo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import jalrivo.com.DataBase.SyncDataBase_ScoreCard;
import jalrivo.com.market_place.MainActivity_MarketPlace;
import jalrivo.com.market_place.PreferancesUserData;
import jalrivo.com.scorecard.AddATournamentStartMatchTournamentActivity;
import jalrivo.com.scorecard.SideMenuTournamentActivity;
import jalrivo.com.scorecard.SyncActivity;
import jalrivo.com.scorecard.TournamentScoreCardActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

/** The home screen after login: match slider, super stars, news, gallery, bottom tabs, drawer, toolbar popup, sync prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Home as the app opens it: a start with a logged-in user. */
    private static MainActivity home() {
        // Flow.login returns only once the login screen is finishing, so the splash screen starts
        // after the user is stored.
        Flow.login("9000000101", "pass101");
        Flow.launch(SplashScreen.class);
        // Flow.next fails at once if the splash screen starts anything other than MainActivity,
        // and consumes that intent so later started() calls see only newer requests.
        return Flow.next(MainActivity.class);
    }

    /**
     * Each call removes the intent it returns from the queue, so repeated calls walk through
     * requests in order; it returns null when nothing was started, which fails the callers on
     * getComponent or getDataString.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertStarts(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static List<String> rows(Activity a, int recyclerId, int count) {
        RecyclerView list = a.findViewById(recyclerId);
        // Both counts must reach the target: items in the adapter and rows laid out as child
        // views, because texts are read from the views. The texts of all rows come back in one
        // flat list, so callers check them with containsAll.
        Flow.waitFor("the list", () -> list.getAdapter().getItemCount() >= count && list.getChildCount() >= count);
        return Flow.texts(list);
    }

    /** The slider page of a match, made current. */
    private static View page(MainActivity main, String matchId, String teamA) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        // lastIndexOf takes the last position of the id in the adapter's static matchid list. An
        // unknown id gives -1, which can never equal the current item, so the wait below times out
        // after 20 s.
        pager.setCurrentItem(ViewPagerAdapter_Home.matchid.lastIndexOf(matchId), false);
        // A one-slot array lets the lambda hand back the page, since a lambda cannot assign a
        // local.
        final View[] found = new View[1];
        Flow.waitFor("the match's page", () -> {
            // The pager holds only pages near the current one as children, so each child is
            // checked for the team name and the pager's position.
            for (int i = 0; i < pager.getChildCount(); i++) {
                View p = pager.getChildAt(i);
                if (teamA.equals(((TextView) p.findViewById(R.id.country1)).getText().toString())
                        && ViewPagerAdapter_Home.matchid.lastIndexOf(matchId) == pager.getCurrentItem()) {
                    found[0] = p;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void theSliderShowsLiveAndFinishedMatchesAndACardOpensItsScorecard() throws Exception {
        MatchSetup done = MatchSetup.start(new String[]{"110", "111"}, new String[]{"112", "113"});
        // Seven one-run balls should read 7/0 after 1.1 overs, that is one full over of six balls
        // plus one.
        for (int i = 0; i < 7; i++) {
            done.ball("110", "111", "112", 1, "", "");
        }
        MatchSetup.post("endmatch", new JSONObject().put("match_id", done.id).put("match_result", done.teamAName + " won the match"), "301");
        // A single four leaves the live match at 4/0 after 0.1 overs, with the second innings
        // still at 0 overs.
        MatchSetup live = MatchSetup.start(new String[]{"114", "115"}, new String[]{"116", "117"}).ball("114", "115", "116", 4, "", "");
        // Home opens only after both matches are set up, so the slider loads them both.
        MainActivity main = home();

        View finished = page(main, done.id, done.teamAName);
        assertEquals("Result", text(finished, R.id.status_icon));
        assertEquals(done.teamAName + " won the match", text(finished, R.id.tossresult_text));
        assertEquals("(1.1 OV)", text(finished, R.id.over1));
        assertEquals("7/0", text(finished, R.id.score1));

        View card = page(main, live.id, live.teamAName);
        assertEquals("Live", text(card, R.id.status_icon));
        assertEquals(live.teamAName + " won the toss & elected to bat", text(card, R.id.tossresult_text).trim());
        assertEquals("4/0", text(card, R.id.score1));
        assertEquals("(0.1 OV)", text(card, R.id.over1));
        assertEquals("(0 OV)", text(card, R.id.over2));
        card.findViewById(R.id.mainlayout).performClick();
        // Clicking the card must request the scorecard with this match's id and its team B id as
        // extras.
        Intent scorecard = Flow.nextIntent();
        assertStarts(TournamentScoreCardActivity.class, scorecard);
        assertEquals(live.id, scorecard.getStringExtra("matchid"));
        assertEquals(live.teamB, scorecard.getStringExtra("teamB_id"));

        // A second MainActivity must show exactly as many slider pages as the data array cached in
        // preferences holds.
        MainActivity again = Flow.launch(MainActivity.class);
        int cached = new JSONObject(PreferancesUserData.getlivematch(again)).getJSONArray("data").length();
        assertEquals(cached, ((ViewPager) again.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void superStarsAndNewsShowAndANewsCardOpensTheArticle() {
        MainActivity main = home();
        List<String> stars = rows(main, R.id.recycler_view_list, 4);
        assertTrue(stars.containsAll(List.of("Arjun Mehta", "Pune Strikers", "Karan Verma", "Mysuru Royals")));
        // rows only waits for at least four items; this pins the count at exactly four.
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.recycler_view_list)).getAdapter().getItemCount());

        List<String> news = rows(main, R.id.recycler_view_news, 1);
        assertTrue(news.containsAll(List.of("Academy opens new indoor nets", "Six new lanes for the monsoon season.")));
        RecyclerView list = main.findViewById(R.id.recycler_view_news);
        list.getChildAt(0).findViewById(R.id.rootview).performClick();
        Intent article = Flow.nextIntent();
        assertEquals(Intent.ACTION_VIEW, article.getAction());
        // The expected link is the article id followed by its title, with the title's spaces left
        // unencoded.
        assertEquals("https://www.site.example/cca-news-view/1/Academy opens new indoor nets", article.getData().toString());
    }

    @Test
    public void theGalleryTabListsCategoriesAndACardOpensItsPhotos() {
        MainActivity main = home();
        main.findViewById(R.id.gallery_layout).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.gallerymain).getVisibility());
        assertTrue(rows(main, R.id.recycler_view_gallery, 1).containsAll(List.of("Summer League Final", "3 Photos")));

        RecyclerView list = main.findViewById(R.id.recycler_view_gallery);
        list.getChildAt(0).findViewById(R.id.img).performClick();
        Gallery_Images photos = Flow.next(Gallery_Images.class);
        assertEquals("1", photos.getIntent().getStringExtra("imageid"));
        // Three grid texts match the "3 Photos" count shown on the category card.
        Flow.waitFor("the photos", () -> Flow.texts(photos.findViewById(R.id.gridview_images)).size() == 3);
        assertTrue(Flow.texts(photos.getWindow().getDecorView())
                .containsAll(List.of("Summer League Final", "3 Photos", "Trophy lift", "Winning runs", "Crowd")));
    }

    @Test
    public void theBottomTabsSwitchSections() {
        MainActivity main = home();
        int[] tabs = {R.id.trainee_layout, R.id.registration, R.id.gallery_layout, R.id.home_layout};
        int[] sections = {R.id.traineemain, R.id.registration_main, R.id.gallerymain, R.id.home_layout_set};
        // Tab t pairs with section t. After each click only that section may be VISIBLE and the
        // other three must be GONE. Home is clicked last, so home is also checked when returning
        // from another tab.
        for (int t = 0; t < tabs.length; t++) {
            main.findViewById(tabs[t]).performClick();
            for (int s = 0; s < sections.length; s++) {
                assertEquals(s == t ? View.VISIBLE : View.GONE, main.findViewById(sections[s]).getVisibility());
            }
        }
    }

    @Test
    public void drawerItemsStartTheirScreens() {
        MainActivity main = home();
        main.findViewById(R.id.onlinescoring).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.scoringmenu).getVisibility());
        // Each row pairs a scoring menu item with the itemSerialId it must send to
        // SideMenuTournamentActivity.
        Object[][] scoring = {{R.id.tournament, "2"}, {R.id.addtournamnet, "1"}, {R.id.matches, "3"}, {R.id.myteamm, "5"}};
        for (Object[] item : scoring) {
            // Started screens are only queued, never launched, so MainActivity stays in front and
            // takes each click.
            main.findViewById((Integer) item[0]).performClick();
            Intent i = started();
            assertStarts(SideMenuTournamentActivity.class, i);
            assertEquals(item[1], i.getStringExtra("itemSerialId"));
        }
        main.findViewById(R.id.startmatches).performClick();
        assertStarts(AddATournamentStartMatchTournamentActivity.class, started());
        // Clicking the open submenu's header returns to the main menu.
        main.findViewById(R.id.scoringmenu).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainmenu).getVisibility());

        Object[][] others = {{R.id.marketplace, MainActivity_MarketPlace.class}, {R.id.groundbooking, GroundBooking.class},
                {R.id.registrationn, RegistrationTrainee.class}};
        for (Object[] item : others) {
            main.findViewById((Integer) item[0]).performClick();
            assertStarts((Class<?>) item[1], started());
        }
        main.findViewById(R.id.ccabranches).performClick();
        // Branches is actually launched, because its list loads from the server and is then
        // checked.
        CCABranches branches = Flow.next(CCABranches.class);
        Flow.waitFor("the branches", () -> Flow.texts(branches.findViewById(R.id.lv_viewall)).contains("Pune Central"));
        assertTrue(Flow.texts(branches.findViewById(R.id.lv_viewall))
                .containsAll(List.of("12 Stadium Road, Pune", "0200000001", "pune@sports-club.example", "Mysuru North")));
    }

    @Test
    public void groundBookingAndRegistrationShowTheirTitleAndGoBack() {
        for (Class<? extends Activity> screen : List.of(GroundBooking.class, RegistrationTrainee.class)) {
            // Launched directly, with no login; both screens finish on the toolbar's home item.
            Activity a = Flow.launch(screen);
            assertTrue(Flow.texts(a.getWindow().getDecorView()).contains(
                    screen == GroundBooking.class ? "Ground Booking" : "Registration"));
            shadowOf(a).clickMenuItem(android.R.id.home);
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void theDrawerContactPanelAndShare() {
        MainActivity main = home();
        main.findViewById(R.id.contactt).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.contactushelp).getVisibility());
        // The contact panel replaces the main menu rather than sitting on top of it.
        assertEquals(View.GONE, main.findViewById(R.id.mainmenu).getVisibility());
        main.findViewById(R.id.maill).performClick();
        assertEquals("mailto:info@pitchside.example", started().getDataString());
        main.findViewById(R.id.whatsapp).performClick();
        assertEquals("http://api.whatsapp.com/send?phone=910000000000&text=", started().getDataString());
        main.findViewById(R.id.help).performClick();
        assertEquals("http://pitchside.example/example/pcahelp", started().getDataString());
        main.findViewById(R.id.back_contact).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainmenu).getVisibility());

        main.findViewById(R.id.shareapplication).performClick();
        // Share starts a chooser, and the ACTION_SEND intent travels inside it as EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
    }

    @Test
    public void theToolbarPopupAddsATournamentOrRoutesToItsScreen() {
        MainActivity main = home();
        shadowOf(main).clickMenuItem(R.id.action_search);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();
        // Pairs of popup title and expected itemSerialId; the loop steps by two.
        String[] routed = {"Tournament", "2", "Matches", "3", "My Team", "5"};
        for (int r = 0; r < routed.length; r += 2) {
            // The listener is called directly with the matching item, so the test does not depend
            // on the popup being drawn.
            listener.onMenuItemClick(item(popup, routed[r]));
            Intent i = started();
            assertStarts(SideMenuTournamentActivity.class, i);
            assertEquals(routed[r + 1], i.getStringExtra("itemSerialId"));
        }
        listener.onMenuItemClick(item(popup, "Start Match"));
        assertStarts(AddATournamentStartMatchTournamentActivity.class, started());

        // Unlike the routed items, Add Tournament first shows a prompt; its register button starts
        // the add screen with id 1 and closes the dialog.
        listener.onMenuItemClick(item(popup, "Add Tournament"));
        Dialog prompt = Flow.dialog();
        prompt.findViewById(R.id.register).performClick();
        Intent add = started();
        assertStarts(SideMenuTournamentActivity.class, add);
        assertEquals("1", add.getStringExtra("itemSerialId"));
        assertNull(Flow.dialog());
    }

    private static MenuItem item(PopupMenu popup, String title) {
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().equals(title)) {
                return popup.getMenu().getItem(i);
            }
        }
        // A missing or renamed title fails with that title instead of a null item.
        throw new AssertionError("no popup item " + title);
    }

    @Test
    public void unsentBallsBringUpTheSyncPrompt() {
        // One unsent row in the sync table, written before home() so the prompt shows when home
        // opens.
        ContentValues ball = new ContentValues();
        ball.put(SyncDataBase_ScoreCard.KEY_MATCHID, "1");
        ball.put(SyncDataBase_ScoreCard.UniqID, "20260601100000");
        SyncDataBase_ScoreCard sync = new SyncDataBase_ScoreCard(RuntimeEnvironment.getApplication());
        sync.getWritableDatabase().insert(SyncDataBase_ScoreCard.TABLE_NAME, null, ball);
        home();
        Flow.dialog().findViewById(R.id.cancel).performClick();
        assertNull(Flow.dialog());
        // Cancelling only closes the prompt; the row is kept, so the next start asks again.
        assertEquals(1, sync.getReadableDatabase().rawQuery("SELECT * FROM SyncData", null).getCount());

        Flow.launch(MainActivity.class);
        // On the relaunch the prompt appears again, and choosing register opens SyncActivity.
        Flow.dialog().findViewById(R.id.register).performClick();
        assertStarts(SyncActivity.class, started());
    }
}
