package jalvavo.wifi.booster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * Frames every 16 ms so that the screens' endless animations let the clock advance, and each test
 * starts with no screen's finished flag set.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    @Before
    public void resetScreens() {
        // While the choreographer is paused, frames run only as the clock advances, one every 16
        // ms.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // These flags are static, so without this reset one test's finished screen would carry
        // over to the next.
        BoostWifiActivity.boostDone = false;
        Boost3gActivity.boostDone = false;
        CoolerActivity.cooled = false;
    }

    /**
     * Starts the screen as Android does and lets its first frame lay it out.
     */
    static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        // 16 ms is one frame.
        idle(16);
        return activity;
    }

    /**
     * Advances the clock a frame at a time: one long idleFor leaves later steps of a repost chain unrun.
     */
    static void idle(long millis) {
        for (long step; millis > 0; millis -= step) {
            // The last step can be shorter: idle(40) runs 16, 16, then 8 ms.
            step = Math.min(16, millis);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
