package jalvavo.wifi.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        BoostWifiActivity.boostDone = false;
        Boost3gActivity.boostDone = false;
        CoolerActivity.cooled = false;
    }

    @Test
    public void eachLauncherEntryStartsItsScreen() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("jalvavo.wifi.booster");
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        Map<String, Activity> screens = new HashMap<>();
        for (ResolveInfo entry : entries) {
            Class<? extends Activity> type = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
            screens.put(type.getSimpleName(), Robolectric.buildActivity(type).setup().get());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertEquals(3, screens.size());
        Activity wifi = screens.get("BoostWifiActivity");
        assertEquals(wifi.getString(R.string.wifi_need_to_booster),
                ((TextView) wifi.findViewById(R.id.tvStatus)).getText().toString());
        assertTrue(screens.get("Boost3gActivity").findViewById(R.id.btnBoost).isShown());
        assertEquals(View.VISIBLE, screens.get("CoolerActivity").findViewById(R.id.pv).getVisibility());
    }
}
