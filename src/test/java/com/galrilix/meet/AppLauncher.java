/*
 * main runs the launch test through JUnitCore and turns its outcome into the exit status, so the
 * class works as a command-line program. launch starts the backend replacement, finds the launcher
 * activity through the package manager, then walks through up to eight screens. Each screen is
 * built, idled for 700 ms and shown, and the next one comes from the start it recorded. parent
 * holds the last activity that started a screen for result, so a consent screen's result can be
 * handed back to it. show prints the view tree through dump and draws the decor view into a PNG.
 */
package com.galrilix.meet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.garsaren.citymet.R;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start command: boots the Application and the manifest's launcher activity in Robolectric,
 * with the backend replacement (stubs/server) running on 127.0.0.1, then follows each screen the app opens, printing its view tree and saving a PNG under
 * target/screens/. On the consent screen it taps "agree", as a first-time user would.
 * Run: mvn -q test-compile exec:exec@launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    public static void main(String[] args) {
        Result r = new JUnitCore().run(AppLauncher.class);
        // Failure traces go to stderr, so stdout holds only the screen log and the final verdict.
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println(r.wasSuccessful() ? "launch OK" : "launch FAILED");
        // The exit status is 0 on success and 1 otherwise, so a script can tell the two apart.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // This is the same start() that AppTestSupport.server() uses; the base URL is printed only
        // for the log.
        System.out.println("backend replacement: " + server.BackendServer.start().baseUrl());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // If the manifest lists several launcher activities, only the first match is launched.
        Intent next = main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        Activity parent = null;
        // Screenshots from an earlier run are deleted first, so the folder holds only this run. A
        // missing folder gives null and is skipped.
        File[] old = new File("target/screens").listFiles();
        if (old != null) for (File f : old) f.delete();
        // The cap of eight screens ends the walk even if each screen keeps starting another.
        for (int screen = 1; next != null && screen <= 8; screen++) {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            // Running 700 ms of main-looper time lets posted and delayed work run before the
            // screen is printed and captured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            show(activity, screen);
            View agree = activity.findViewById(R.id.tvAgree);
            // A screen is treated as the consent screen only if it has the agree button and some
            // earlier screen started a screen for result. After the tap, the walk continues from
            // parent instead of the closed consent screen.
            if (agree != null && parent != null) {
                System.out.println("-> tapping agree");
                agree.performClick();
                // The result is passed by hand to parent, carrying the result code the consent
                // screen set when agree was tapped.
                shadowOf(parent).receiveResult(next, shadowOf(activity).getResultCode(), null);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
                activity = parent;
            }
            // A start for result is checked first, and the activity that made it becomes parent
            // for a later consent result.
            ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
            next = forResult != null ? forResult.intent : shadowOf(activity).getNextStartedActivity();
            if (forResult != null) {
                parent = activity;
                shadowOf(activity).getNextStartedActivity(); // the same start, also listed there
            }
            // Only screen 1 gets this fallback; on any later screen, starting nothing ends the
            // walk.
            if (next == null && screen == 1 && activity.isFinishing()) {
                // The launcher hands over to the splash through TaskStackBuilder.startActivities,
                // which Robolectric does not record: start the splash as that stack does.
                next = new Intent(activity, com.galrilix.meet.mvvm.view.splash.SplashActivity.class);
            }
        }
    }

    private static void show(Activity activity, int screen) throws Exception {
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        // A decor view that was never laid out has no size, and createBitmap rejects a zero width
        // or height. Its tree is still printed, but no image is made.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // Files are numbered by their place in the walk, such as 2-SplashActivity.png, so they
        // sort in visit order.
        File out = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // The quality value 100 has no effect for PNG, which is lossless.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getPath());
    }

    private static void dump(View v, String indent) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // TextView and its subclasses, buttons included, also print their text in quotes.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of depth adds two spaces of indent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
