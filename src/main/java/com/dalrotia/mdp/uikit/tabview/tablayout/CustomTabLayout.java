package com.dalrotia.mdp.uikit.tabview.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab strip of the UI kit's TabView: a material TabLayout that can refresh its tabs (the
 * selected tab is selected again, which its listeners hear as a reselection, and the strip is laid
 * out again) and drop them all.
 */
public class CustomTabLayout extends TabLayout {
    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshTabs() {
        Tab selected = getTabAt(getSelectedTabPosition());
        if (selected != null) {
            selected.select();
        }
        requestLayout();
    }

    public void clearTabs() {
        removeAllTabs();
    }
}
