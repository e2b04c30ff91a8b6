package jalrivo.com.scorecard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import jalrivo.com.Adapter.PageAdapter;
import jalrivo.com.Flow;
import jalrivo.com.MainActivity;
import jalrivo.com.R;
import jalrivo.com.market_place.LoginActivity2;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Test helpers for the tournament and team screens. */
final class Screens {

    private Screens() {
    }

    /** Logs in through the login screen as the app starts it, and returns Home. */
    static MainActivity home(int user) {
        Activity login = Flow.launch(LoginActivity2.class);
        ((EditText) login.findViewById(R.id.phone)).setText("9000000" + user);
        ((EditText) login.findViewById(R.id.password)).setText("pass" + user);
        login.findViewById(R.id.login).performClick();
        return Flow.next(MainActivity.class);
    }

    /** Picks an item of Home's toolbar popup by its title, as a tap would. */
    static void popup(MainActivity home, String title) {
        shadowOf(home).clickMenuItem(R.id.action_search);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
                return;
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    /** Closes a screen with its home arrow and resumes the one under it, as Back to it would. */
    static void up(Activity closing, Activity under) {
        shadowOf(closing).clickMenuItem(android.R.id.home);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(under);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(under);
    }

    /** Shows a tab of a pager screen and returns its fragment once its view is up. */
    static Fragment tab(AppCompatActivity screen, String title) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.view_pager);
        PageAdapter adapter = (PageAdapter) pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getPageTitle(i).equals(title)) {
                pager.setCurrentItem(i);
                final Fragment page = adapter.getItem(i);
                Flow.waitFor("tab " + title, () -> page.getView() != null);
                return page;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Waits until a list under the fragment has a row showing text, scrolls to it and returns it. */
    static View row(Fragment page, int listId, String text) {
        final View[] found = new View[1];
        Flow.waitFor("a row " + text, () -> (found[0] = find(page.getView().findViewById(listId), text)) != null);
        return found[0];
    }

    /** The row of a list (GridView or RecyclerView) showing text, scrolled onto the screen; or null. */
    static View find(View list, String text) {
        if (list instanceof AdapterView) {
            AdapterView<?> grid = (AdapterView<?>) list;
            for (int i = 0; i < grid.getCount(); i++) {
                if (Flow.texts(grid.getAdapter().getView(i, null, grid)).contains(text)) {
                    grid.setSelection(i);
                    final int position = i;
                    Flow.waitFor("the row on screen", () -> grid.getChildAt(position - grid.getFirstVisiblePosition()) != null);
                    return grid.getChildAt(position - grid.getFirstVisiblePosition());
                }
            }
            return null;
        }
        ViewGroup g = (ViewGroup) list;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (Flow.texts(g.getChildAt(i)).contains(text)) {
                return g.getChildAt(i);
            }
        }
        return null;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Posts a JSON body (keys and values in turn) to the scoring API as the app's forms do, and
     * returns the field idKey of the answer's data.
     */
    static String post(String path, String idKey, String... keyValues) {
        try {
            JSONObject body = new JSONObject();
            for (int i = 0; i < keyValues.length; i += 2) {
                body.put(keyValues[i], keyValues[i + 1]);
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://cricket-market.example/marketplacedev/api/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                JSONObject answer = new JSONObject(in.useDelimiter("\\A").next());
                return idKey == null ? answer.getString("code") : answer.getJSONObject("data").getString(idKey);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A tournament owned by the user, made on the server; returns its id. */
    static String tournament(int owner, String name) {
        return post("createtournament", "id", "userId", String.valueOf(owner), "tournament_name", name,
                "tournament_city", "Pune", "ground", "Club Ground", "start_date", "1-5-2026", "end_date", "9-5-2026",
                "bowl_type", "LEATHER", "description", "Summer league", "organiser_name", "Asha", "organiser_phone", "9000000999");
    }

    /** A team owned by the user, made on the server; returns its id. */
    static String team(int owner, String name) {
        return post("createuserteam", "team_id", "userId", String.valueOf(owner), "name", name, "location", "Pune");
    }
}
