/*
 * These tests check that each sjief screen declared in the manifest, plus the debug screen, opens
 * with content, and that the debug menu starts that screen. The first test reads the manifest
 * source, collects fully qualified sjief names with a regex, checks their count, then builds each
 * activity and looks for children under the content root. The second opens the debug dialog over a
 * built TestActivity and taps its first menu item.
 */
package com.galrilix.meet.webauth;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.evtevex.utils.manager.TestManager;
import com.galrilix.meet.mvvm.view.TestActivity;
import com.garsaren.citymet.R;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The filler screens (sjief) and the debug screen are in the manifest and each opens on its layout; the debug menu opens. */
@RunWith(RobolectricTestRunner.class)
public class FillerScreensTest {

    @Test
    public void eachFillerScreenAndTheTestScreenOpen() throws Exception {
        // The relative path resolves against the test's working directory, which must be the
        // module root.
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        List<String> screens = new ArrayList<>();
        // Only fully qualified names in the sjief package match; a name written in the short
        // ".Name" form would be missed.
        Matcher m = Pattern.compile("android:name=\"(com\\.garsaren\\.citymet\\.sjief\\.[\\w.]+)\"").matcher(manifest);
        while (m.find()) screens.add(m.group(1));
        // The fixed count makes an added or removed screen fail here rather than go untested.
        assertEquals(24, screens.size());
        screens.add("com.galrilix.meet.mvvm.view.TestActivity");
        for (String name : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(name);
            Activity shown = Robolectric.buildActivity(screen).setup().get();
            ViewGroup content = shown.findViewById(android.R.id.content);
            // A child under android.R.id.content shows the screen set its layout during setup.
            assertTrue(name, content.getChildCount() > 0);
        }
    }

    @Test
    public void theDebugMenuOpensTheTestScreen() {
        freshProcess();
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        TestManager.showDialog();
        RecyclerView items = screen.getWindow().getDecorView().findViewById(R.id.rv);
        // The RecyclerView creates its item views only after a layout pass, so the test polls for
        // them.
        waitUntil("the menu items", () -> items.getChildCount() > 0);
        items.getChildAt(0).performClick(); // "activity_test"
        assertEquals(TestActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
