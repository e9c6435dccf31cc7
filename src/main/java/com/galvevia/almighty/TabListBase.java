/*
 * An ArrayList that also carries the Context given at construction, so a pager can build fragments
 * from its items.
 */
package com.galvevia.almighty;

import android.content.Context;

import java.util.ArrayList;

/**
 * A list of tabs that keeps the Context their fragments are made with.
 */
public class TabListBase<T> extends ArrayList<T> {
    public final Context context;

    public TabListBase(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
