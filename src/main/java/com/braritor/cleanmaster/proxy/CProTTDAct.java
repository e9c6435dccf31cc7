/*
 * An empty activity that adds nothing to what Activity does.
 */
package com.braritor.cleanmaster.proxy;

import android.app.Activity;

public class CProTTDAct extends Activity {
}
