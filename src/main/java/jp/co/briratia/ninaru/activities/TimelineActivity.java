/*
 * Lists timeline entries through TimelineAdapter and starts the list scrolled to the entry at the
 * timeline model's current-month index. It sends the Timeline pageview once per creation.
 */
package jp.co.briratia.ninaru.activities;

import android.os.Bundle;
import android.widget.ListView;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.enums.GAScreenName;
import jp.co.briratia.ninaru.views.adapters.TimelineAdapter;

public class TimelineActivity extends NinaruBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_timeline);

        ListView lv = (ListView) findViewById(R.id.timelineListView);
        TimelineAdapter adapter = new TimelineAdapter(this);
        lv.setAdapter(adapter);

        // setSelection jumps straight to the current month's row, with no scroll animation.
        lv.setSelection(ModelLocator.getInstance().getTimelineModel().getCurrentMonthIndex());

        // Sent from onCreate, so coming back to an existing instance does not send it again.
        GAScreenName.Timeline.sendPageview((NinaruApplication)getApplication());
    }
}
