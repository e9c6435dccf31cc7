package com.galvevia.almighty;

import android.view.View;

/**
 * One tool tile of the home grid: its name, icon, the step it tracks (null for none), what a tap
 * does, and the state line shown under the name.
 */
public class GridItem {
    public final int titleRes;
    public final int iconRes;
    public final ResultType type;
    public final View.OnClickListener onClick;
    public boolean done;
    public String state;

    public GridItem(int titleRes, int iconRes, ResultType type, View.OnClickListener onClick) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.type = type;
        this.onClick = onClick;
    }
}
