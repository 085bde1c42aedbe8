/*
 * Checks that CoolerActivity scans for 3000 ms and then shows a reading of 35 to 44. Pressing cool
 * brings the reading down to 20 to 29 and shows the finished thermometer and text. The cooled
 * reading and state must survive into a new instance after back closes the screen.
 */
package jalvavo.wifi.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

public class CoolerActivityTest extends ScreenTest {

    /**
     * Parses the number before the first space of the reading text, so "38 x" gives 38; any text
     * that does not begin with an integer throws NumberFormatException.
     */
    static int reading(CoolerActivity activity) {
        return Integer.parseInt(text(activity.findViewById(R.id.tvNhietKe)).split(" ")[0]);
    }

    static void assertCooledThermometer(CoolerActivity activity) {
        // Compares the resource id that the thermometer background was created from.
        assertEquals(R.drawable.nhiet_ke_1,
                shadowOf(activity.findViewById(R.id.img_nhiet_ke).getBackground()).getCreatedFromResId());
    }

    @Test
    public void coolerLowersTheReadingAndFinishes() {
        CoolerActivity activity = start(CoolerActivity.class);
        View progress = activity.findViewById(R.id.pv), result = activity.findViewById(R.id.linear_1);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.INVISIBLE, result.getVisibility());
        idle(3000);
        assertEquals(View.INVISIBLE, progress.getVisibility());
        assertEquals(View.VISIBLE, result.getVisibility());
        assertTrue(reading(activity) >= 35 && reading(activity) <= 44);
        assertEquals(activity.getString(R.string.your_device_need_to_cooler), text(activity.findViewById(R.id.tv1)));

        activity.findViewById(R.id.btnCooler).performClick();
        assertNotNull(activity.findViewById(R.id.img).getAnimation());
        // Cooling takes effect within 3000 ms of the click, while the img view is animated.
        idle(3000);
        int cooled = reading(activity);
        assertTrue(cooled >= 20 && cooled <= 29);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_tuyet).getVisibility());
        assertCooledThermometer(activity);
        assertEquals(activity.getString(R.string.cpu_cooler_finish), text(activity.findViewById(R.id.tv1)));
        assertEquals(activity.getString(R.string.back), text(activity.findViewById(R.id.btnCooler)));

        activity.findViewById(R.id.btnCooler).performClick();
        assertTrue(activity.isFinishing());
        CoolerActivity reopened = start(CoolerActivity.class);
        // The new instance shows exactly the cooled number, so the value is kept between instances
        // and not drawn again.
        assertEquals(cooled, reading(reopened));
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.img_tuyet).getVisibility());
        assertCooledThermometer(reopened);
        assertEquals(reopened.getString(R.string.cpu_cooler_finish), text(reopened.findViewById(R.id.tv1)));
    }
}
