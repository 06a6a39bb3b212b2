/*
 * Runs one screen of the app inside Robolectric and dumps what it shows. start takes the screen
 * name, launch intent, extras and current user from system properties. It starts a StubServer on
 * the port of the app's own configured server address, or reuses whatever already listens there.
 * For screens other than the two home screens, it first runs Dzqjmain so that its loads fill the
 * application's shared fields. settle drives the main looper while worker threads post their
 * results, then printTexts walks the view tree and the decor view is drawn into a PNG. The server
 * is stopped at the end only when this run started it.
 */
package com.ixvevio.dzqj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import stubserver.StubServer;

/**
 * Starts the app the way its host does here: the server stand-in at the app's server address,
 * then a screen from its intent (behind the launcher when it is no home screen); waits for the loads, prints the texts on screen and writes a
 * screenshot to target/&lt;screen&gt;.png. Run through the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h740dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // A plain class name inside com.ixvevio.dzqj; it also names the PNG written below.
        String screen = System.getProperty("screen", "Dzqjmain");
        // The port comes from the app's own pub_webdomain_m string, so the app reaches this server
        // without c_pub_webdomain_m being changed as Stub does; that URL must carry an explicit
        // port, since getPort gives -1 without one.
        URL address = new URL(RuntimeEnvironment.getApplication().getString(R.string.pub_webdomain_m));
        StubServer server = null;
        try {
            // Any IOException lands in the catch below, whether the port is taken (for example by
            // StubServer.main) or the data file cannot be parsed; server then stays null and the
            // run goes on against whatever answers at that address.
            server = StubServer.start(address.getPort(), Paths.get(System.getProperty("data", "stubs/server/data.xml")));
        } catch (IOException alreadyRunning) {
            System.out.println("using the server already at " + address);
        }
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            String link = System.getProperty("link", "");
            // A link replaces the launcher intent with a VIEW intent on that URI, so the extras
            // below go onto the VIEW intent instead.
            if (link.length() > 0) intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // Only these three names are copied, always as String extras, and only when the
            // property is set.
            for (String extra : new String[] {"c_in_type", "c_in_value", "c_in_user"}) {
                if (System.getProperty(extra) != null) intent.putExtra(extra, System.getProperty(extra));
            }
            // Set on the application before any screen is built, so the screen's first loads
            // already see this user.
            if (System.getProperty("user") != null) {
                ((pubapplication) RuntimeEnvironment.getApplication()).c_pub_cur_user = System.getProperty("user");
            }
            if (!screen.equals("Dzqjmain") && !screen.equals("Hlqjmain")) {
                // Any other screen opens as the app leaves it: the launcher first, whose loads
                // fill the app's settings (request 27) and STS credentials (request 35).
                pubapplication app = (pubapplication) RuntimeEnvironment.getApplication();
                Robolectric.buildActivity(Dzqjmain.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
                // settle gives up after its 60 rounds without failing, so if the two fields stay
                // empty the screen still opens with whatever was filled.
                settle(() -> app.c_cur_video_domain.length() > 0 && app.alioss_curKeyId.length() > 0);
            }
            // asSubclass throws ClassCastException when the name resolves to something that is not
            // an Activity.
            Class<? extends Activity> type = Class.forName("com.ixvevio.dzqj." + screen).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // A condition that never holds makes settle run all 60 rounds, so timed and
            // worker-posted loads of the screen get their full chance before the dump.
            settle(() -> false);
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + screen + " ==");
            printTexts(root);
            // The bitmap takes the decor view's laid-out size; the class's qualifiers make the
            // display 360x740 dp at 2x density, that is 720x1480 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // Native graphics mode, set on the class, is what makes this draw real pixels into the
            // bitmap.
            root.draw(new Canvas(bitmap));
            // Relative to the working directory; if target does not exist, FileOutputStream throws
            // FileNotFoundException.
            File png = new File("target", screen + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
            // getNextStartedActivity removes each intent it returns, so the loop prints every
            // screen started during setup and settle and ends when none is left.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("started: " + next + " " + next.getExtras());
            }
        } finally {
            // A server found already running is left alone.
            if (server != null) server.stop();
        }
    }

    /** Runs the main looper for up to 9 s, until the loads are done. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Each round checks done first, so it can stop early; after 60 rounds it returns silently
        // even when done never held.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            // Advances the looper clock by 100 ms and runs what falls due, so delayed and repeated
            // posts make progress.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            // Real time for the worker threads to finish and post their results to the looper.
            Thread.sleep(50);
        }
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE is skipped along with its whole
     * subtree, so text under a hidden parent never prints even if its own visibility is VISIBLE.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so blank labels add no lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
