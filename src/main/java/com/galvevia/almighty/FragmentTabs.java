/*
 * Builds a FragmentTabs list through a fluent Builder. The Builder creates the FragmentTabs up
 * front. Each addTab wraps a title, a fragment class and an argument bundle into a TabInfo and
 * appends it through add. build returns that same instance.
 */
package com.galvevia.almighty;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class FragmentTabs extends TabListBase<TabInfo> {
    public FragmentTabs(Context context) {
        super(context);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }
    public static class Builder {
        public final FragmentTabs owner;

        public Builder(Context context) {
            owner = new FragmentTabs(context);
        }
        /**
         * Tabs are appended in call order. build returns the object the Builder already holds, so
         * a tab added after build still ends up in that list.
         */
        public Builder addTab(CharSequence title, Class<? extends Fragment> fragmentClass, Bundle args) {
            return addItem(TabInfo.create(title, fragmentClass, args));
        }
        public Builder addItem(TabInfo tabInfo) {
            owner.add(tabInfo);
            return this;
        }
        public FragmentTabs build() {
            return owner;
        }
    }
}
