// Stand-in for roughike BottomBar (com.roughike.bottombar). Not the real library: a plain
// horizontal bar whose tabs are its child views (declared in the layout), with no styling or
// animation.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {

    private OnTabSelectListener onTabSelectListener;
    private View currentTab;

    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View tab) {
            selectTab(tab);
        }
    };

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Each child becomes a tab; the first one is selected from the start.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(tabClickListener);
        if (currentTab == null) {
            currentTab = child;
            child.setSelected(true);
        }
    }

    /**
     * Like the real bar, the listener is told of the current (first) tab at once.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
        if (currentTab != null) {
            listener.onTabSelected(currentTab.getId());
        }
    }

    /**
     * Marks the tab selected and the others not. As in the real bar, the listener is called only
     * when the selection changes; tapping the current tab again calls nothing.
     */
    private void selectTab(View tab) {
        if (tab == currentTab) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(child == tab);
        }
        currentTab = tab;
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tab.getId());
        }
    }
}
