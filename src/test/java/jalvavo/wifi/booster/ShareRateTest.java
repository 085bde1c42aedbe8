/*
 * Starts each of the three screens, clicks its share or rate button and reads the intent it
 * started from the activity's shadow. The package manager is filled or left empty to choose which
 * share path runs. checkActivities makes a start with no handler throw, so that case can be
 * tested.
 */
package jalvavo.wifi.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Each screen carries its own copy of share and rate, so each is reached through its own buttons.
 */
public class ShareRateTest extends ScreenTest {

    static final List<Class<? extends Activity>> SCREENS =
            Arrays.asList(BoostWifiActivity.class, Boost3gActivity.class, CoolerActivity.class);
    /**
     * This is the store page that share sends as EXTRA_TEXT and appends to the web sharer address.
     */
    static final String LINK = "https://play.google.com/store/apps/details?id=jalvavo.wifi.booster";

    static Intent clicked(Class<? extends Activity> screen, int button) {
        Activity activity = start(screen);
        activity.findViewById(button).performClick();
        // Gives null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareGoesToTheFirstInstalledAppInTheAppsOrder() {
        // The twitter package is registered before the instagram one, yet instagram must be
        // picked, so the screen's own list of apps decides and not the order of registration.
        for (String packageName : new String[]{"com.twitter.android", "com.instagram.android"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
        }
        for (Class<? extends Activity> screen : SCREENS) {
            Intent share = clicked(screen, R.id.btnShare);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("com.instagram.android", share.getPackage());
            assertEquals(LINK, share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void withNoSocialAppShareOpensTheWebSharer() {
        // With no ACTION_SEND handler registered, share falls back to a VIEW of the facebook
        // sharer, with the link appended unencoded.
        for (Class<? extends Activity> screen : SCREENS) {
            Intent share = clicked(screen, R.id.btnShare);
            assertEquals(Intent.ACTION_VIEW, share.getAction());
            assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + LINK, share.getDataString());
        }
    }

    @Test
    public void rateOpensTheStorePage() {
        for (Class<? extends Activity> screen : SCREENS) {
            Intent rate = clicked(screen, R.id.btnRate);
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals("market://details?id=jalvavo.wifi.booster", rate.getDataString());
        }
    }

    @Test
    public void rateWithNoStoreAppLeavesTheScreenOpen() {
        // With checks on, Robolectric throws ActivityNotFoundException for an intent that nothing
        // resolves; the screen must handle this, start nothing and stay open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Class<? extends Activity> screen : SCREENS) {
            assertNull(clicked(screen, R.id.btnRate));
        }
    }
}
