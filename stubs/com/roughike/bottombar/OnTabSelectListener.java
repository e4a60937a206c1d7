// Stand-in for roughike BottomBar's OnTabSelectListener (com.roughike.bottombar). Not the real library.
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabSelectListener {
    void onTabSelected(@IdRes int tabId);
}
