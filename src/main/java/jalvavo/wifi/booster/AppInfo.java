/*
 * Holds a drawable icon and a text label as a mutable pair; setters store values unchecked, so
 * getters may return null.
 */
package jalvavo.wifi.booster;

import android.graphics.drawable.Drawable;

public class AppInfo {
    Drawable icon;
    String label;

    public String getLabel() {
        return label;
    }

    public void setIcon(Drawable drawable) {
        this.icon = drawable;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return this.icon;
    }
}
