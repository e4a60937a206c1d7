package jp.co.briratia.ninaru.views.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager adapter for framework Fragments in the support ViewPager (the framework counterpart of
 * support-v13's FragmentPagerAdapter). Pages are added, attached and detached through one
 * FragmentTransaction per pager update, so a page that leaves the pager keeps its fragment and only
 * loses its view.
 * <p>
 * It is also the pager's page-change listener: the page that becomes current is told through
 * setUserVisibleHint(true), so a page such as the bookmark tab can refresh itself.
 */
public class MainPagerFragmentAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private static final String TAG = MainPagerFragmentAdapter.class.getName();

    // 引数
    private final FragmentManager mFragmentManager;

    // データ
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    // 内部利用
    private FragmentTransaction mCurTransaction = null;

    /**
     * 初期化
     *
     * @param fm 親ActivityのFragmentManager
     * @param context コンテキスト (ページングには使わない)
     */
    public MainPagerFragmentAdapter(FragmentManager fm, Context context) {
        this.mFragmentManager = fm;
    }

    /**
     * The order of adding is the page index.
     */
    public void add(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // A fragment already in the manager (detached earlier, or restored with the activity) is
        // attached again; otherwise the page's fragment is added under its tag.
        String name = makeFragmentName(container.getId(), position);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
            fragments.set(position, fragment);
        } else {
            fragment = fragments.get(position);
            mCurTransaction.add(container.getId(), fragment, name);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Run at once, so the pages' views exist before the pager lays them out.
        if (mCurTransaction != null) {
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The page that becomes current is told it is shown, so it can re-read its data (the bookmark
     * tab does).
     */
    @Override
    public void onPageSelected(int position) {
        fragments.get(position).setUserVisibleHint(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private static String makeFragmentName(int viewId, int position) {
        return "android:switcher:" + viewId + ":" + position;
    }
}
