/*
 * Checks how the app begins under Robolectric: the launcher intent must open SplashScreen and show
 * its window, and with no active network the splash screen shows a dialog whose Retry button
 * starts SplashScreen again.
 */
package jalrivo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void theLauncherStartsSplashScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the launcher intent from the manifest, so this checks which activity the app
        // declares as its entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        SplashScreen splash = (SplashScreen) Flow.launch(launch);
        assertTrue(splash.getWindow().getDecorView().isShown());
    }

    @Test
    public void withoutNetworkTheRetryStartsSplashScreenAgain() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check fail, so the splash screen shows its
        // no-internet dialog instead of going on.
        shadowOf(cm).setActiveNetworkInfo(null);
        Flow.launch(SplashScreen.class);
        Flow.waitFor("the no-internet dialog", () -> Flow.dialog() != null);
        Dialog dialog = Flow.dialog();
        assertTrue(Flow.texts(dialog.getWindow().getDecorView()).contains("Retry"));
        // R.id.register is the dialog's Retry button here; it must queue a new SplashScreen start.
        dialog.findViewById(R.id.register).performClick();
        Intent again = Flow.nextIntent();
        assertNotNull(again);
        assertEquals(SplashScreen.class.getName(), again.getComponent().getClassName());
    }
}
