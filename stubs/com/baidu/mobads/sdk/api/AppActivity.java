// Stand-in for the Baidu SDK's AppActivity settings: the colour theme of the content detail page
// (com.baidu.mobads.AppActivity).
package com.baidu.mobads.sdk.api;

public class AppActivity {

    public enum ActionBarColorTheme {
        ACTION_BAR_GREEN_THEME(0xFF2E7D32);

        public final int color;

        ActionBarColorTheme(int color) {
            this.color = color;
        }
    }

    public static ActionBarColorTheme theme = ActionBarColorTheme.ACTION_BAR_GREEN_THEME;

    public static void setActionBarColorTheme(ActionBarColorTheme colorTheme) {
        theme = colorTheme;
    }
}
