/*
 * Runs the four-page main screen: a ViewPager holding the home, search, bookmark and menu
 * fragments, in that order, switched from a bottom tab bar. Each tab selection moves the pager to
 * a fixed index, reconfigures the action bar for that tab and sends a pageview. Every time the
 * window regains focus, the activity opens the tutorial if the user model has no due date, or the
 * review request screen if that model's check passes; otherwise it refreshes the view state's
 * past-days count. It is registered on the shared Otto bus between onCreate and onDestroy, so
 * due-date change events re-arm the notification alarm. The back key never finishes the activity:
 * it needs two presses to move the task to the background.
 */
package jp.co.briratia.ninaru.activities;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.squareup.otto.Subscribe;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.fragments.BookmarkFragment;
import jp.co.briratia.ninaru.fragments.MainFragment;
import jp.co.briratia.ninaru.fragments.MenuFragment;
import jp.co.briratia.ninaru.fragments.SearchFragment;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.enums.GAScreenName;
import jp.co.briratia.ninaru.services.events.DueDateChangedEvent;
import jp.co.briratia.ninaru.services.events.EventBusHolder;
import jp.co.briratia.ninaru.views.adapters.MainPagerFragmentAdapter;

public class MainActivity extends AppCompatActivity
    implements MainFragment.OnFragmentInteractionListener,
        SearchFragment.OnFragmentInteractionListener,
        BookmarkFragment.OnFragmentInteractionListener,
        MenuFragment.OnFragmentInteractionListener {

    private static final String TAG = MainActivity.class.getName();

    private ViewPager vp;

    /**
     * Set by the first back press; a back press while it is true moves the task to the background.
     * onResume clears it, so after returning to the activity the user again needs two presses.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy; between the two, onDueDateChanged receives
        // DueDateChangedEvent posts from the bus.
        EventBusHolder.EVENT_BUS.register(this);

        // The theme is set before setContentView so the layout is inflated with it.
        setTheme(R.style.MainNavigationPagerTheme);

        setContentView(R.layout.activity_main);

        vp = (ViewPager) findViewById(R.id.main_navigation_pager);
        // The adapter serves both as the pager's adapter and as its page change listener.
        MainPagerFragmentAdapter adapter = new MainPagerFragmentAdapter(getFragmentManager(), this);

        Fragment mainFragment = MainFragment.newInstance();
        Fragment searchFragment = SearchFragment.newInstance();
        Fragment bookmarkFragment = BookmarkFragment.newInstance();
        Fragment menuFragment = MenuFragment.newInstance();

        // The order of these add calls fixes the page indices: 0 home, 1 search, 2 bookmark, 3
        // menu. The tab switch below hard-codes those indices, so a reorder here must also change
        // them.
        adapter.add(mainFragment);
        adapter.add(searchFragment);
        adapter.add(bookmarkFragment);
        adapter.add(menuFragment);

        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(adapter);

        BottomBar bottomBar = (BottomBar) findViewById(R.id.bottomBar);
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                ActionBar actionBar = getSupportActionBar();
                actionBar.setShowHideAnimationEnabled(false);  // ActionBarアニメーションをOFF

                switch (tabId) {
                    case R.id.tab_home:
                        // Passing false jumps straight to the page with no swipe animation between
                        // the distant tabs.
                        vp.setCurrentItem(0, false);

                        actionBar.show();
                        // setCustomView with a layout id inflates a new view on every home
                        // selection, which is why the timeline button listener is attached again
                        // each time.
                        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                        actionBar.setDisplayShowHomeEnabled(false);
                        actionBar.setDisplayShowCustomEnabled(true);
                        actionBar.setCustomView(R.layout.custom_action_bar);
                        actionBar.getCustomView().findViewById(R.id.timeline_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The timeline button in the home action bar opens
                                // TimelineActivity.
                                startActivity(new Intent(MainActivity.this, TimelineActivity.class));
                            }
                        });

                        GAScreenName.Home.sendPageview((NinaruApplication)getApplication());
                        break;
                    case R.id.tab_search:
                        vp.setCurrentItem(1, false);

                        // Only the search tab hides the action bar; every other tab calls show()
                        // first, which undoes this hide.
                        actionBar.hide();

                        GAScreenName.Search.sendPageview((NinaruApplication)getApplication());
                        break;
                    case R.id.tab_bookmark:
                        vp.setCurrentItem(2, false);

                        actionBar.show();
                        // The bookmark and menu tabs switch to a plain title and turn off the
                        // custom view that the home tab installs.
                        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
                        actionBar.setDisplayShowCustomEnabled(false);
                        actionBar.setDisplayShowHomeEnabled(true);
                        actionBar.setTitle("お気に入り");

                        GAScreenName.Bookmark.sendPageview((NinaruApplication)getApplication());
                        break;
                    case R.id.tab_menu:
                        vp.setCurrentItem(3, false);

                        actionBar.show();
                        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
                        actionBar.setDisplayShowCustomEnabled(false);
                        actionBar.setDisplayShowHomeEnabled(true);
                        actionBar.setTitle("メニュー");

                        // The menu tab reports the MenuSettings screen name, not a plain Menu
                        // name.
                        GAScreenName.MenuSettings.sendPageview((NinaruApplication)getApplication());
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        doubleBackToExitPressedOnce = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // The branches run in order, so the tutorial always wins. Because this runs on every
            // focus gain, the tutorial opens again each time focus comes back until a due date
            // exists.
            if (!ModelLocator.getInstance().getUserModel().hasDueDate()) {
                final Intent intent = new Intent(this, StartTutorialActivity.class);
                startActivity(intent);
            } else if (ModelLocator.getInstance().getRequestReviewModel().check()) {
                final Intent intent = new Intent(this, RequestReviewActivity.class);
                startActivity(intent);
                // Reset runs right after startActivity, so the model is already reset when focus
                // returns here from the review screen.
                ModelLocator.getInstance().getRequestReviewModel().reset();
            } else if (ModelLocator.getInstance().getUserModel().hasDueDate()) {
                // Runs only when neither screen is launched; the hasDueDate test holds by this
                // point.
                ModelLocator.getInstance().getViewState().checkAndUpdateCurrentPastDays();
            }
        }
    }

    public void restoreActionBar() {
    }

    @Subscribe
    public void onDueDateChanged(DueDateChangedEvent event) {
        ModelLocator.getInstance().getNotificationModel().setRepeatAlarm();
    }

    @Override
    protected void onDestroy() {
        EventBusHolder.EVENT_BUS.unregister(this);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // true tells the framework the back key was consumed, so the default finish never happens.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (doubleBackToExitPressedOnce) {
                // moveTaskToBack(true) keeps the activity alive in the background instead of
                // destroying it.
                this.moveTaskToBack(true);
            } else {
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "もう一度バックボタンを押すとアプリが終了します", Toast.LENGTH_LONG).show();
            }
        } else {
            // Keys other than back get the default handling.
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void onMainFragmentInteraction() {
        // The four fragment interaction callbacks only log their own names.
        Log.d(TAG, "onMainFragmentInteraction");
    }

    @Override
    public void onSearchFragmentInteraction() {
        Log.d(TAG, "onSearchFragmentInteraction");
    }

    @Override
    public void onBookmarkFragmentInteraction() {
        Log.d(TAG, "onBookmarkFragmentInteraction");
    }

    @Override
    public void onMenuFragmentInteraction() {
        Log.d(TAG, "onMenuFragmentInteraction");
    }
}
