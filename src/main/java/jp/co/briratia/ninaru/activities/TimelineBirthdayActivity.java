/*
 * Shows the fixed birthday timeline layout and sends its pageview once, when the activity is
 * created.
 */
package jp.co.briratia.ninaru.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.enums.GAScreenName;

public class TimelineBirthdayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_timeline_birthday);

        // Because this is in onCreate and not onStart, resuming the screen sends no further
        // pageview.
        GAScreenName.Timeline_Birthday.sendPageview((NinaruApplication)getApplication());
    }
}
