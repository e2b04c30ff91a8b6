package jalrivo.com.scorecard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;

import jalrivo.com.Adapter.PageAdapter;
import jalrivo.com.Flow;
import jalrivo.com.Interface.VolleyResponseListener;
import jalrivo.com.MainActivity;
import jalrivo.com.R;
import jalrivo.com.market_place.LoginActivity2;
import jalrivo.com.network.VolleyMultipartRequest;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;
import jalrivo.com.utility.VolleySingleton;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Drives the match screens for the match tests: teams of players made by the calls the app's
 * team screens make, the set-up screens from Home's drawer item "startmatches" to the scoring
 * screen, and the scoring screen's buttons, dialogs and menu.
 * Team A is players 101..105 (Arjun Mehta, Rohit Sharma, Vikram Rao, Karan Verma, Aditya Iyer),
 * team B is 106..110 (Rahul Nair, Sandeep Gill, Manish Kapoor, Nikhil Joshi, Pranav Desai); the
 * first row of each squad is its captain and the second its keeper.
 */
final class MatchFlow {

    /** The scorer, who owns the teams. */
    static final String SCORER = "101";

    private MatchFlow() {
    }

    // ---- the server, through the calls the app makes ----

    /** Posts a JSON body as the app's screens do (WebCommunication) and waits for the answer. */
    static JSONObject post(String path, JSONObject body) throws Exception {
        final String[] answer = new String[1];
        new WebCommunication(RuntimeEnvironment.getApplication()).commonServiceForPost(Constant.Base_Scorecard + path, body,
                new VolleyResponseListener() {
                    @Override
                    public void onError(String message) {
                        answer[0] = "{\"error\":\"" + message + "\"}";
                    }

                    @Override
                    public void onResponse(Object response) {
                        answer[0] = String.valueOf(response);
                    }
                });
        Flow.waitFor(path, () -> answer[0] != null);
        return new JSONObject(answer[0]);
    }

    /** A GET of the scoring API, read straight from the server. */
    static JSONObject get(String path) throws Exception {
        try (InputStream in = new URL(Constant.Base_Scorecard + path).openStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /**
     * A team owned by the scorer, made as the "Add" tab makes it (createuserteam), with its
     * players added as the player search adds them (multipart addteamplayer). Returns its name.
     */
    static String team(String prefix, int firstPlayer) throws Exception {
        String name = prefix + " " + System.nanoTime();
        JSONObject made = post("createuserteam", new JSONObject().put("userId", SCORER).put("name", name).put("location", "Pune"));
        final String teamId = made.getJSONObject("data").getString("team_id");
        for (int i = 0; i < 5; i++) {
            final String player = String.valueOf(firstPlayer + i);
            final String[] answer = new String[1];
            VolleyMultipartRequest add = new VolleyMultipartRequest(Request.Method.POST, Constant.Base_Scorecard + "addteamplayer",
                    (NetworkResponse r) -> answer[0] = new String(r.data), e -> answer[0] = "{}") {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("player_ids", player);
                    params.put("team_id", teamId);
                    return params;
                }
            };
            VolleySingleton.getInstance(RuntimeEnvironment.getApplication()).addToRequestQueue(add);
            Flow.waitFor("addteamplayer", () -> answer[0] != null);
            assertEquals("300", new JSONObject(answer[0]).getString("code"));
        }
        return name;
    }

    // ---- the set-up screens ----

    /** Logs the scorer in through the login screen, which opens Home. */
    static MainActivity home() {
        LoginActivity2 login = Flow.launch(LoginActivity2.class);
        type(login, R.id.phone, "9000000" + SCORER);
        type(login, R.id.password, "pass" + SCORER);
        login.findViewById(R.id.login).performClick();
        return Flow.next(MainActivity.class);
    }

    /** Home's drawer item "startmatches". */
    static AddATournamentStartMatchTournamentActivity startMatches() {
        MainActivity home = home();
        home.findViewById(R.id.startmatches).performClick();
        return Flow.next(AddATournamentStartMatchTournamentActivity.class);
    }

    /** Taps the team called `name` in the "My Team" tab of the team picker. */
    static void tapTeam(TournamentSelectTeamActivity picker, String name) {
        final AdapterView<?> grid = picker.findViewById(R.id.recycler_view);
        Flow.waitFor("my teams", () -> position(grid, R.id.teamname, name) >= 0);
        row(grid, position(grid, R.id.teamname, name)).performClick();
    }

    /** Ticks `count` players of the team's player list from row `first` on. */
    static void tick(TournamentSelectPlayerActivity players, int first, int count) {
        final RecyclerView list = players.findViewById(R.id.lv_viewall);
        Flow.waitFor("the team's players", () -> list.getAdapter().getItemCount() > 0);
        for (int i = first; i < first + count; i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            holder.itemView.findViewById(R.id.checktc).performClick();
        }
    }

    /** A slot's team picker, its player list with all five ticked, and the captain/keeper screen. */
    static SelcetCaptainWicketKeeper squad(Activity start, int slot, String team) {
        start.findViewById(slot).performClick();
        tapTeam(Flow.next(TournamentSelectTeamActivity.class), team);
        TournamentSelectPlayerActivity players = Flow.next(TournamentSelectPlayerActivity.class);
        tick(players, 0, 5);
        players.findViewById(R.id.next).performClick();
        return Flow.next(SelcetCaptainWicketKeeper.class);
    }

    /** Picks the first row as captain and the second as keeper, then Done. */
    static AddATournamentStartMatchTournamentActivity roles(SelcetCaptainWicketKeeper roles) {
        row((AdapterView<?>) page(roles, 0).findViewById(R.id.List), 0).findViewById(R.id.yes).performClick();
        View keeper = page(roles, 1);
        row((AdapterView<?>) keeper.findViewById(R.id.List), 1).findViewById(R.id.yes).performClick();
        keeper.findViewById(R.id.done).performClick();
        return Flow.next(AddATournamentStartMatchTournamentActivity.class);
    }

    /** Both sides picked on a start screen, then "Start Match": the match details screen. */
    static StartTournamentMatchActivity details(AddATournamentStartMatchTournamentActivity start) throws Exception {
        String a = team("Hawks", 101);
        String b = team("Owls", 106);
        start = roles(squad(start, R.id.selectteam, a));
        start = roles(squad(start, R.id.selectteamb, b));
        start.findViewById(R.id.startMatch).performClick();
        return Flow.next(StartTournamentMatchActivity.class);
    }

    /** A 5-over match at a ground on a date: the toss screen. */
    static TossTournamentActivity toss(StartTournamentMatchActivity details) {
        type(details, R.id.noOfOvers, "5");
        type(details, R.id.city, "Pune");
        type(details, R.id.location, "Deccan Gymkhana");
        type(details, R.id.date, "5-3-2025");
        details.findViewById(R.id.nextToss).performClick();
        return Flow.next(TossTournamentActivity.class);
    }

    /** Team A wins the toss and bats: the openers screen. */
    static StartInningsTournamentActivity innings(TossTournamentActivity toss) {
        toss.findViewById(R.id.striker).performClick();
        toss.findViewById(R.id.batting).performClick();
        toss.findViewById(R.id.next).performClick();
        return Flow.next(StartInningsTournamentActivity.class);
    }

    /** Opens one of the openers screen's pickers and taps a row; the app opens the screen again. */
    static StartInningsTournamentActivity choose(StartInningsTournamentActivity innings, int card, Class<? extends Activity> picker,
                                                 int row) {
        innings.findViewById(card).performClick();
        Activity list = Flow.next(picker);
        row((AdapterView<?>) list.findViewById(R.id.List), row).findViewById(R.id.mainlayout).performClick();
        return Flow.next(StartInningsTournamentActivity.class);
    }

    /** Arjun Mehta and Rohit Sharma open, Rahul Nair bowls. */
    static StartInningsTournamentActivity openers(StartInningsTournamentActivity innings) {
        innings = choose(innings, R.id.strikerLinear, StrikerInningTournamentActivity.class, 0);
        innings = choose(innings, R.id.nonStrikerLinear, NonStrikerInningTournamentActivity.class, 1);
        return choose(innings, R.id.bowlingLinear, StartInningBowlingActivity.class, 0);
    }

    /** A match set up from the drawer and started: the scoring screen. */
    static MatchScoreTActivity scoring() throws Exception {
        StartInningsTournamentActivity innings = openers(innings(toss(details(startMatches()))));
        innings.findViewById(R.id.startInnings).performClick();
        return Flow.next(MatchScoreTActivity.class);
    }

    // ---- the scoring screen ----

    private static long lastBall;

    /**
     * Lets time pass before the next delivery as a scorer's would: past the run buttons' 1.5 s
     * "Slow Down" guard (looper time) and into a new second of the clock after the last step
     * taken, since a ball's id is its yyyyMMddHHmmss time and a dialog's OK may record it.
     */
    static void nextBall() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        while (System.currentTimeMillis() / 1000 == lastBall / 1000) {
            Thread.sleep(20);
        }
    }

    /** A scoring button, after the pause a new ball needs. */
    static void tap(Activity screen, int button) throws InterruptedException {
        nextBall();
        screen.findViewById(button).performClick();
        idle();
    }

    /** A scoring button that opens a dialog, then the dialog's buttons in turn. */
    static void extra(Activity screen, int button, int... choices) throws InterruptedException {
        tap(screen, button);
        Dialog dialog = Flow.dialog();
        for (int choice : choices) {
            dialog.findViewById(choice).performClick();
            idle();
        }
    }

    /** Picks the row that names `name` in a player list screen. */
    static void pick(Activity list, String name) {
        AdapterView<?> rows = list.findViewById(R.id.List);
        row(rows, position(rows, R.id.productName, name)).findViewById(R.id.mainlayout).performClick();
        idle();
    }

    /** The scoring menu's item with this title. */
    static void menu(MatchScoreTActivity screen, String title) {
        screen.findViewById(R.id.menuicon).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().toString().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
            }
        }
        idle();
    }

    /** The dashboard: score, overs, striker, non-striker, partnership and bowler figures. */
    static String dashboard(Activity s) {
        return text(s, R.id.scoring) + " " + text(s, R.id.over)
                + " | " + text(s, R.id.playerName1) + " " + text(s, R.id.playerScore1)
                + " | " + text(s, R.id.playerName2) + " " + text(s, R.id.playerScore2)
                + " | p " + text(s, R.id.patnershipScore)
                + " | " + text(s, R.id.bowlername) + " " + text(s, R.id.bowler_over) + "-" + text(s, R.id.bowlermidden)
                + "-" + text(s, R.id.bowler_run) + "-" + text(s, R.id.bowler_wicket);
    }

    /** The last-balls strip, newest first. */
    static String lastBalls(MatchScoreTActivity s) {
        RecyclerView strip = s.findViewById(R.id.recycler_view);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = strip.getAdapter().createViewHolder(strip, 0);
            strip.getAdapter().bindViewHolder(holder, i);
            out.append(i == 0 ? "" : " ").append(((TextView) holder.itemView.findViewById(R.id.ball1)).getText());
        }
        return out.toString();
    }

    /** The server's scoreboard of the match being scored, once every ball has been sent. */
    static JSONObject serverScoreboard() throws Exception {
        Flow.waitFor("the balls to be sent", () -> rows("SyncData") == 0 && rows("undu_sync") == 0);
        return get("fullscoreboard/" + matchId()).getJSONObject("data");
    }

    static int rows(String table) {
        android.database.sqlite.SQLiteOpenHelper helper = table.equals("SyncData")
                ? new jalrivo.com.DataBase.SyncDataBase_ScoreCard(RuntimeEnvironment.getApplication())
                : new jalrivo.com.DataBase.UnduSync(RuntimeEnvironment.getApplication());
        try (android.database.Cursor c = helper.getReadableDatabase().rawQuery("SELECT * FROM " + table, null)) {
            return c.getCount();
        }
    }

    /** The prefs' match id. */
    static String matchId() {
        return PreferancesSavedData.getmatchid(RuntimeEnvironment.getApplication());
    }

    // ---- views ----

    /** The row a list or grid shows at a position, bound by its adapter. */
    static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, new FrameLayout(list.getContext()));
    }

    /** The position of the row whose text view `id` reads `text`, or -1. */
    static int position(AdapterView<?> list, int id, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (text.equals(((TextView) row(list, i).findViewById(id)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /** The view of a tab of a screen whose ViewPager holds a PageAdapter. */
    static View page(Activity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        return ((PageAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        lastBall = System.currentTimeMillis();
    }
}
