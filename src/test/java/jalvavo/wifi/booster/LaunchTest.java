/*
 * Asks the package manager for this package's launcher activities and starts each one by class
 * name. It then checks that there are three distinct screens, each showing its opening state.
 */
package jalvavo.wifi.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

public class LaunchTest extends ScreenTest {

    @Test
    public void eachLauncherEntryStartsItsScreen() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("jalvavo.wifi.booster");
        Map<String, Activity> screens = new HashMap<>();
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0)) {
            // asSubclass throws ClassCastException if a launcher entry is not an Activity.
            Class<? extends Activity> type = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
            // The map is keyed by simple name, so a repeated name would overwrite an entry and
            // fail the size check.
            screens.put(type.getSimpleName(), start(type));
        }
        assertEquals(3, screens.size());
        Activity wifi = screens.get("BoostWifiActivity");
        assertEquals(wifi.getString(R.string.wifi_need_to_booster), text(wifi.findViewById(R.id.tvStatus)));
        assertTrue(screens.get("Boost3gActivity").findViewById(R.id.btnBoost).isShown());
        assertEquals(View.VISIBLE, screens.get("CoolerActivity").findViewById(R.id.pv).getVisibility());
    }
}
