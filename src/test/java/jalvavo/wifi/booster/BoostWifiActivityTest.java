/*
 * Installs fake packages through ShadowPackageManager and checks BoostWifiActivity's boost. Each
 * non-system app with INTERNET granted is named in the status line, then the donut and the wave
 * fill to 100 and the screen shows its finished state. A new instance opened after back must skip
 * straight to the fill. When no app qualifies, the fill must start on the click itself.
 */
package jalvavo.wifi.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public class BoostWifiActivityTest extends ScreenTest {

    /**
     * Builds a package whose label is the part after the first dot, so "a.alpha" becomes "alpha".
     * The blue icon gives the status image a background to check.
     */
    static void install(String packageName, boolean system, boolean internet) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = packageName.substring(packageName.indexOf('.') + 1);
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        if (internet) {
            // The permission and flag arrays are parallel, so index 0 marks INTERNET as granted.
            info.requestedPermissions = new String[]{Manifest.permission.INTERNET};
            info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        }
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.installPackage(info);
        packageManager.setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));
    }

    @Test
    public void boostStopsEachInternetAppThenFillsToFinish() {
        install("a.alpha", false, true);
        install("b.beta", false, true);
        // The system package and the one without INTERNET must be skipped, as the second test
        // shows.
        install("c.system", true, true);
        install("d.offline", false, false);
        BoostWifiActivity activity = start(BoostWifiActivity.class);
        DonutProgress donut = activity.findViewById(R.id.donut_progress);
        ImageView wave = activity.findViewById(R.id.img2);
        assertEquals(0, donut.getProgress());

        activity.findViewById(R.id.btnBoost).performClick();
        assertEquals("Stop: alpha", text(activity.findViewById(R.id.tvStatus)));
        assertNotNull(activity.findViewById(R.id.img).getBackground());
        // The icon of the app being stopped is animated within 600 ms of the click.
        idle(600);
        assertNotNull(activity.findViewById(R.id.img).getAnimation());
        // At 2500 ms the status is empty and both the icon and the wave are hidden; the wave
        // returns by 3500 ms with progress 1.
        idle(1900);
        assertEquals("", text(activity.findViewById(R.id.tvStatus)));
        assertEquals(View.INVISIBLE, wave.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.img).getVisibility());
        idle(1000);
        assertEquals(View.VISIBLE, wave.getVisibility());
        assertEquals(1, donut.getProgress());
        // Progress goes from 1 at 3500 ms to 100 at 13400 ms, and the wave's level is then 10000,
        // the full range of a Drawable level.
        idle(9900);
        assertEquals(100, donut.getProgress());
        assertEquals(10000, wave.getDrawable().getLevel());
        assertEquals(activity.getString(R.string.finish), text(activity.findViewById(R.id.tv1)));
        assertNotNull(wave.getAnimation());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_tuyet).getVisibility());
        assertEquals(activity.getString(R.string.back), text(activity.findViewById(R.id.btnBoost)));

        activity.findViewById(R.id.btnBoost).performClick();
        assertTrue(activity.isFinishing());
        BoostWifiActivity reopened = start(BoostWifiActivity.class);
        // With the finished flag set, a new instance starts the fill at 1 straight away, with no
        // stop phase, and finishes after 9900 ms.
        assertEquals(1, ((DonutProgress) reopened.findViewById(R.id.donut_progress)).getProgress());
        idle(9900);
        assertEquals(reopened.getString(R.string.finish), text(reopened.findViewById(R.id.tv1)));
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.img_tuyet).getVisibility());
    }

    @Test
    public void withNoInternetAppTheProgressStartsAtOnce() {
        install("c.system", true, true);
        install("d.offline", false, false);
        BoostWifiActivity activity = start(BoostWifiActivity.class);
        activity.findViewById(R.id.btnBoost).performClick();
        assertEquals(1, ((DonutProgress) activity.findViewById(R.id.donut_progress)).getProgress());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img2).getVisibility());
        // The click must begin the fill without closing the screen.
        assertFalse(activity.isFinishing());
    }
}
