package jp.co.briratia.ninaru.views.adapters;

import android.app.FragmentManager;
import android.content.Context;

/**
 * Pager adapter of the start tutorial: the tutorial pages followed by the due-date page. Paging
 * works as in the main pager, so it only reuses MainPagerFragmentAdapter.
 */
public class StartTutorialFragmentAdapter extends MainPagerFragmentAdapter {

    private static final String TAG = StartTutorialFragmentAdapter.class.getName();

    public StartTutorialFragmentAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }
}
