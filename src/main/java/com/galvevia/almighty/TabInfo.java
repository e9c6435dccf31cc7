/*
 * Describes one pager tab by its title, fragment class and argument bundle, and builds a fresh
 * fragment from them on request.
 */
package com.galvevia.almighty;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One tab: its title and the fragment class and arguments the pager makes for it.
 */
public class TabInfo {
    public final CharSequence title;
    public final Class<? extends Fragment> fragmentClass;
    public final Bundle args;

    public TabInfo(CharSequence title, Class<? extends Fragment> fragmentClass, Bundle args) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }

    public static TabInfo create(CharSequence title, Class<? extends Fragment> fragmentClass, Bundle args) {
        return new TabInfo(title, fragmentClass, args);
    }

    public CharSequence getTitle() {
        return title;
    }

    public Fragment instantiate(Context context) {
        // Each call makes a new fragment by class name through its no-argument constructor and
        // gives it args as its arguments, so the class must have a public empty constructor.
        return Fragment.instantiate(context, fragmentClass.getName(), args);
    }
}
