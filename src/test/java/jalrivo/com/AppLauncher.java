package jalrivo.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: runs the app as its host would. It starts SplashScreen, lets the
 * main looper run until the app starts its next screen, starts that one as Android would, and so
 * on until no new screen comes; it prints each screen's name and visible texts, and writes a
 * screenshot of the last one to target/last-screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Activity screen = Flow.launch(SplashScreen.class);
        for (int i = 0; i < 20; i++) {
            Intent next = null;
            long end = System.currentTimeMillis() + 10000;
            while (next == null && System.currentTimeMillis() < end) {
                Flow.waitFor("the app", () -> true);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            show(screen);
            if (next == null || next.getComponent() == null) {
                break;
            }
            screen = Flow.launch(next);
        }
        View root = screen.getWindow().getDecorView();
        Dialog dialog = Flow.dialog();
        if (dialog != null) {
            root = dialog.getWindow().getDecorView();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/last-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        System.out.println("   " + Flow.texts(screen.getWindow().getDecorView()));
        Dialog dialog = Flow.dialog();
        if (dialog != null) {
            System.out.println("   dialog: " + Flow.texts(dialog.getWindow().getDecorView()));
        }
    }
}
