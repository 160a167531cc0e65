/*
 * Checks that the app's own location manager records the device position, both in memory and in
 * shared preferences, once it holds both location permissions and the shadowed system
 * LocationManager has GPS switched on. The test signs in, starts MainActivity, grants the
 * permissions and feeds a GPS fix to the shadow. It then asks for a location and polls until the
 * callback's static last location appears.
 */
package com.galrilix.meet.main;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import com.blankj.utilcode.util.SPUtils;
import com.evtevex.utils.manager.LocationRequestCallback;
import com.galrilix.meet.mvvm.view.main.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With the location permission and GPS on, the device's position is kept for the nearby lists. */
@RunWith(RobolectricTestRunner.class)
public class NearbyLocationTest {

    @Before
    public void fresh() {
        freshProcess();
        // Stored under "key_agree" after freshProcess, so that every test in the class starts
        // MainActivity with this value set.
        SPUtils.getInstance().put("key_agree", true);
    }

    @Test
    public void theDevicePositionIsKept() {
        signIn("13100000009", "1", "定位的人");
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        Location here = new Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        // The fix is simulated before requestLocation runs, so the request finds a GPS position to
        // report.
        shadowOf(lm).simulateLocation(here);

        // The callback argument is null; the result is read back through LocationRequestCallback's
        // static last location instead.
        com.evtevex.utils.manager.LocationManager.INSTANCE.requestLocation(null);
        waitUntil("the position", () -> LocationRequestCallback.getLastLocation() != null);
        // Index 0 of the stored pair is the latitude. The 1e-6 tolerance absorbs double rounding.
        assertEquals(31.23, LocationRequestCallback.getLastLocation()[0], 1e-6);
        // Preferences keep the position as "latitude,longitude" text: 31.23 and 121.47 become
        // "31.23,121.47".
        assertEquals("31.23,121.47", SPUtils.getInstance().getString(LocationRequestCallback.SP_KEY));
    }
}
