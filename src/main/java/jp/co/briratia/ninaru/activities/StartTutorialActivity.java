/*
 * Pages through five numbered tutorial fragments and then a due-date setting fragment in a
 * ViewPager. A next button advances one page and is hidden on the last page. When the window
 * regains focus and the user model has a due date, the activity finishes and returns to whatever
 * launched it. It registers with the event bus in onCreate and sends a pageview on each start.
 */
package jp.co.briratia.ninaru.activities;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.fragments.StartTutorialDueDateSettingFragment;
import jp.co.briratia.ninaru.fragments.StartTutorialFragment;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.enums.GAScreenName;
import jp.co.briratia.ninaru.services.events.EventBusHolder;
import jp.co.briratia.ninaru.views.adapters.StartTutorialFragmentAdapter;

public class StartTutorialActivity extends AppCompatActivity {

    private static final String TAG = StartTutorialActivity.class.getName();

    private ViewPager vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBusHolder.EVENT_BUS.register(this);

        setContentView(R.layout.activity_start_tutorial);

        final Button nextButton =(Button) findViewById(R.id.start_tutorial_next_button);

        vp = (ViewPager) findViewById(R.id.start_tutorial_view_pager);
        final StartTutorialFragmentAdapter adapter = new StartTutorialFragmentAdapter(getFragmentManager(), this);

        // The numbers 1 to 5 choose the tutorial page contents. The add order gives positions 0 to
        // 5, with the due-date page always last.
        Fragment stf1 = StartTutorialFragment.newInstance(1);
        Fragment stf2 = StartTutorialFragment.newInstance(2);
        Fragment stf3 = StartTutorialFragment.newInstance(3);
        Fragment stf4 = StartTutorialFragment.newInstance(4);
        Fragment stf5 = StartTutorialFragment.newInstance(5);
        Fragment dueStf = StartTutorialDueDateSettingFragment.newInstance();

        adapter.add(stf1);
        adapter.add(stf2);
        adapter.add(stf3);
        adapter.add(stf4);
        adapter.add(stf5);
        adapter.add(dueStf);

        vp.setAdapter(adapter);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With six pages the last index is 6 - 1 = 5. INVISIBLE hides the button there but
                // keeps its layout space, so the pager does not shift.
                if (position == adapter.getCount() - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances one page with animation; on the last page the button is hidden, so no
                // click can go past it.
                vp.setCurrentItem(vp.getCurrentItem() + 1, true);
            }
        });

        restoreActionBar();
    }

    public void restoreActionBar() {
        // Installs the tutorial's custom action bar with no home icon, and zero elevation removes
        // its shadow.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.custom_action_bar_tutorial);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setElevation(0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Once a due date is stored, the tutorial closes itself. MainActivity's focus handler then
        // sees hasDueDate as true and stops opening the tutorial.
        if (hasFocus && ModelLocator.getInstance().getUserModel().hasDueDate())
            finish();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sent on every start, so returning to the tutorial counts again.
        GAScreenName.StartTutorial.sendPageview((NinaruApplication)getApplication());
    }
}
