/*
 * Checks the app's start and login screens end to end under Robolectric, driving real activities
 * through the Flow helper and reading the two preference stores the app keeps for the user.
 * Start-up tests launch SplashScreen and assert which screen follows. Tests for the update prompt
 * first change the installed version name so it no longer matches the server's. Login tests type
 * into LoginActivity2 and then check toasts, the started activity and the saved user fields. Later
 * tests depend on an earlier Flow.login having saved a user, and then edit that saved state before
 * starting again.
 */
package jalrivo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.EditText;

import jalrivo.com.market_place.LoginActivity2;
import jalrivo.com.market_place.PreferancesUserData;
import jalrivo.com.utility.PreferancesSavedData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's start: the version check, logging in, and logging in by itself with a saved user. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Application context shared by every test; the preference getters read the saved user through
     * it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Fills both fields and presses login in one go, so each call re-runs the screen's full
     * validation with exactly these two values; an empty string leaves that field blank.
     */
    private static void type(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    private static void waitForToast(String text) {
        Flow.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Makes the installed app's version differ from the server's. */
    private void installVersion(String versionName) throws Exception {
        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), 0);
        info.versionName = versionName;
        // Re-installing the edited PackageInfo through Robolectric's shadow package manager makes
        // later version lookups in the app return the new name.
        shadowOf(pm).installPackage(info);
    }

    /**
     * Shared opening for both update tests: it returns the dialog only after its message has been
     * checked, so each test only has to press one button.
     */
    private Dialog updateDialog() throws Exception {
        // Any name that differs from the server's triggers the prompt; "0.9" is just one such
        // value.
        installVersion("0.9");
        Flow.launch(SplashScreen.class);
        Flow.waitFor("the update dialog", () -> Flow.dialog() != null);
        Dialog dialog = Flow.dialog();
        assertTrue(Flow.texts(dialog.getWindow().getDecorView()).contains("A new version is available"));
        return dialog;
    }

    @Test
    public void theSameVersionWithoutAUserGoesOnToTheLogin() {
        Flow.launch(SplashScreen.class);
        Flow.next(LoginActivity2.class);
        assertNull(Flow.dialog());
    }

    @Test
    public void anotherVersionAsksForAnUpdateAndNotNowGoesOn() throws Exception {
        // The cancel button lets start-up carry on, so the next activity must still be the login
        // screen.
        updateDialog().findViewById(R.id.cancel).performClick();
        Flow.next(LoginActivity2.class);
    }

    @Test
    public void theUpdateButtonOpensTheStorePage() throws Exception {
        updateDialog().findViewById(R.id.register).performClick();
        Intent store = Flow.nextIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link must name the app's package id, which proves the intent targets this
        // app's page.
        assertTrue(store.getDataString().contains("id=jalrivo.com"));
    }

    @Test
    public void loggingInSavesTheUserAndOpensHome() throws Exception {
        Flow.launch(SplashScreen.class);
        type(Flow.next(LoginActivity2.class), "9000000101", "pass101");
        Flow.next(MainActivity.class);
        // The user id is checked in both preference stores because other screens read it from
        // either one.
        assertEquals("101", PreferancesUserData.getUserID(app));
        assertEquals("101", PreferancesSavedData.getuserid(app));
        assertEquals("Arjun Mehta", PreferancesUserData.getUserName(app));
        assertEquals("9000000101", PreferancesUserData.getUserMobilenumber(app));
        assertEquals("pass101", PreferancesUserData.getPassword(app));
        // Only checks that the saved live-match text is JSON with a "data" array; getJSONArray
        // throws if it is missing, so an empty list still passes.
        new JSONObject(PreferancesUserData.getlivematch(app)).getJSONArray("data");
        assertTrue(new JSONObject(PreferancesUserData.getnews(app)).getJSONArray("data").length() > 0);
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordIsRefused() {
        Activity login = Flow.launch(LoginActivity2.class);
        type(login, "", "pass101");
        // Empty-field toasts are checked at once with no wait, because the screen refuses the
        // input before any request is sent.
        assertEquals("Please enter mobile number", ShadowToast.getTextOfLatestToast());
        type(login, "9000000101", "");
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        type(login, "9000000101", "wrong");
        // A wrong password needs the server's answer, so this toast is waited for rather than read
        // straight away.
        waitForToast("Wrong phone number or password");
        assertNull(PreferancesUserData.getUserID(app));
        assertFalse(login.isFinishing());
        // Nothing may be started after the refusal: the screen stays open and no home screen is
        // queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loginOpenedToFinishClosesInsteadOfGoingHome() {
        // After Flow.login the user is saved, yet no next activity may be queued, unlike a login
        // begun from the splash screen.
        Flow.login("9000000103", "pass103");
        assertEquals("103", PreferancesUserData.getUserID(app));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aSavedUserIsLoggedInAtTheNextStart() throws Exception {
        Flow.login("9000000102", "pass102");
        // Clearing the saved live matches means their return after the restart can only come from
        // the automatic login fetching them again.
        PreferancesUserData.savelivematch(app, null);
        Flow.launch(SplashScreen.class);
        Flow.next(MainActivity.class);
        new JSONObject(PreferancesUserData.getlivematch(app)).getJSONArray("data");
        assertEquals("102", PreferancesSavedData.getuserid(app));
    }

    @Test
    public void aSavedUserWhosePasswordChangedIsLoggedOut() {
        Flow.login("9000000102", "pass102");
        // Overwriting only the saved password makes the stored login fail on the server at the
        // next start.
        PreferancesUserData.savePassword(app, "an old password");
        Flow.launch(SplashScreen.class);
        Flow.next(LoginActivity2.class);
        // The automatic login's failure sends the user back to the login screen with this toast
        // instead of opening home.
        assertEquals("You are Logout", ShadowToast.getTextOfLatestToast());
    }
}
