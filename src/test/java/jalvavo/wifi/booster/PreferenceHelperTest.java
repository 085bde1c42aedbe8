/*
 * Checks that PreferenceHelper.putBoolean writes to the private preferences file "warcraft";
 * reading it back with default false means only a stored true passes.
 */
package jalvavo.wifi.booster;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PreferenceHelperTest extends ScreenTest {

    @Test
    public void putBooleanStoresInWarcraftPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceHelper.putBoolean(context, "boosted", true);
        assertTrue(context.getSharedPreferences("warcraft", Context.MODE_PRIVATE).getBoolean("boosted", false));
    }
}
