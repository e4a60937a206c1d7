/*
 * Plays the congratulations screen. The white background animates in while a scrolling message
 * runs. When the message finishes, scrollingFinish hides it and animates in the special-contents
 * view, whose button opens SpecialContentsActivity with two images and a label. Creating the
 * screen also tells RequestReviewModel to force the review request next time.
 */
package jp.co.briratia.ninaru.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.enums.GAScreenName;
import jp.co.briratia.ninaru.views.extension.ScrollingTextView;

public class CongratulationsActivity
        extends
        AppCompatActivity
        implements
        ScrollingTextView.ScrollingFinishListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congratulations);
        // Must run after setContentView, so the injector can find the button and attach its click
        // handler.
        ButterKnife.inject(this);

        /**
         * 白い背景をアニメーションさせる
         */
        FrameLayout background =
                ButterKnife.findById(this, R.id.congratulations_white_background);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.congratulations_anim);
        // Keeps the view in the animation's end state instead of jumping back when the animation
        // ends.
        anim.setFillAfter(true);
        background.startAnimation(anim);

        /**
         * テキストのスクロール終了を受け取る
         */
        ScrollingTextView message =
                ButterKnife.findById(this, R.id.congratulations_message);
        // This activity is the listener, so scrollingFinish below is called when the text stops
        // scrolling.
        message.setScrollingFinishListener(this);

        // Set each time this activity is created, including when it is recreated.
        ModelLocator.getInstance().getRequestReviewModel().setForceNextTime(true);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        GAScreenName.Home_Congratulations.sendPageview((NinaruApplication) getApplication());
    }

    @OnClick(R.id.congratulations_special_contents_button)
    void onClickSpecialContentsButton()
    {
        final Intent intent = new Intent(this, SpecialContentsActivity.class);
        // Passes two drawable ids and a label as extras for the special contents screen.
        intent.putExtra(SpecialContentsActivity.EXTRA_SPECIAL_CONTENTS_RESOURCE_1, R.drawable.sp_congratulations_a);
        intent.putExtra(SpecialContentsActivity.EXTRA_SPECIAL_CONTENTS_RESOURCE_2, R.drawable.sp_congratulations_b);
        intent.putExtra(SpecialContentsActivity.EXTRA_SPECIAL_CONTENTS_LABEL, "Congratulations");
        startActivity(intent);
    }

    @Override
    public void scrollingFinish()
    {
        // スクロールが終わったら消す
        ScrollingTextView message
                = ButterKnife.findById(this, R.id.congratulations_message);
        // GONE also frees the message's space in the layout for the special-contents view.
        message.setVisibility(View.GONE);

        // 特集を入れる
        View special = ButterKnife.findById(this, R.id.final_special_contents_view);
        special.setVisibility(View.VISIBLE);
        // アニメーションさせる
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.congratulations_anim);
        // Uses the same animation as the background, and also keeps its end state.
        anim.setFillAfter(true);
        special.startAnimation(anim);
    }
}
