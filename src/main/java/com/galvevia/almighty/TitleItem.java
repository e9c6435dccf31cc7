/*
 * Holds one row for ItemAdapter: a string resource ID for the title and a literal subtitle.
 */
package com.galvevia.almighty;

public class TitleItem {

    public int titleRes;
    public String subtitle;

    public TitleItem(int titleRes, String subtitle) {
        this.titleRes = titleRes;
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
