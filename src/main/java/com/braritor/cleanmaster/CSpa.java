/*
 * An empty activity that adds nothing to what Activity does.
 */
package com.braritor.cleanmaster;

import android.app.Activity;

public class CSpa extends Activity {
}
