package com.galvevia.almighty;

import com.braritor.wifiassistant.R;

/**
 * TabTextView's attributes; index 0 is the selected text size.
 */
public class TabTextAttrs {
    public static final int[] styleable = R.styleable.TabTextView;
}
