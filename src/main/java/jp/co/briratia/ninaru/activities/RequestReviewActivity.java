package jp.co.briratia.ninaru.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.enums.GAEventName;
import jp.co.briratia.ninaru.models.enums.GAScreenName;

/**
 * Asks the user to review the app. Opened by MainActivity when RequestReviewModel.check() holds.
 * "Review" opens the store page and stops further requests; "later" just closes.
 */
public class RequestReviewActivity extends AppCompatActivity {

    private static final String TAG = RequestReviewActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_review);

        findViewById(R.id.request_review_review_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);

                // A user who went to the store is not asked again.
                ModelLocator.getInstance().getRequestReviewModel().updateIsStop();
                GAEventName.RequestReview_Tapped_Review.sendEvent((NinaruApplication) getApplication());
                finish();
            }
        });

        findViewById(R.id.request_review_later_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counters were already reset by MainActivity, so the request comes back later.
                GAEventName.RequestReview_Tapped_After.sendEvent((NinaruApplication) getApplication());
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        GAScreenName.RequestReview.sendPageview((NinaruApplication) getApplication());
    }
}
