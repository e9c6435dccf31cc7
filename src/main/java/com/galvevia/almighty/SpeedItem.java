/*
 * A mutable row model that SpeedItemAdapter reads on each bind; while loading is true the adapter
 * shows a spinner instead of value, and changes appear only after the adapter is notified.
 */
package com.galvevia.almighty;

/**
 * One speed-test row: its title and icon resources, the value shown and whether it is measuring.
 */
public class SpeedItem {
    public final int titleRes;
    public final int iconRes;
    public String value;
    public boolean loading;

    public SpeedItem(int titleRes, String value, int iconRes) {
        this.titleRes = titleRes;
        this.value = value;
        this.iconRes = iconRes;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
