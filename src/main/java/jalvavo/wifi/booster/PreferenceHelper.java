/*
 * Writes one boolean under the given key to the private "warcraft" preferences file; commit()
 * stores it synchronously before returning.
 */
package jalvavo.wifi.booster;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    public static void putBoolean(Context context, String key, Boolean value) {
        SharedPreferences preferences = context.getSharedPreferences("warcraft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
