/*
 * Shows the home screen for the user's current pregnancy day: date, remaining days, month, week
 * and day counts, baby and mother advice, two cross-fading baby images, new and past article lists
 * with ads, and a popup the first time a new day is opened. onCreate builds the two article
 * adapters and registers on the event bus; onCreateView inflates the layout, binds clicks and list
 * views, then runs updateView and both ad requests. onResume starts a one-second Handler loop that
 * cross-fades the images every six seconds and refreshes the day before redrawing, while onPause
 * removes every pending callback. A ChangedCurrentPastDays event repeats the redraw and both ad
 * requests once a view exists.
 */
package jp.co.briratia.ninaru.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.fenvinor.android.sdk.AppDavis;
import com.fenvinor.android.sdk.instream.ADVSInstreamAdPlacer;
import com.fenvinor.android.sdk.instream.ADVSInstreamAdPlacerListener;
import com.fenvinor.android.sdk.model.ADVSInstreamInfoModel;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.activities.ArchiveArticlesActivity;
import jp.co.briratia.ninaru.activities.CongratulationsActivity;
import jp.co.briratia.ninaru.activities.SpecialContentsActivity;
import jp.co.briratia.ninaru.models.AppinfoModel;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.entities.AdviceEntity;
import jp.co.briratia.ninaru.models.entities.ArticleEntity;
import jp.co.briratia.ninaru.models.entities.UserEntity;
import jp.co.briratia.ninaru.models.enums.AppinfoEntityKey;
import jp.co.briratia.ninaru.models.enums.GAScreenName;
import jp.co.briratia.ninaru.models.enums.SpecialContentsType;
import jp.co.briratia.ninaru.services.events.ChangedCurrentPastDays;
import jp.co.briratia.ninaru.services.events.EventBusHolder;
import jp.co.briratia.ninaru.utils.DFPManager;
import jp.co.briratia.ninaru.utils.PregnancyCalculator;
import jp.co.briratia.ninaru.views.adapters.ArticleAdapter;
import jp.co.briratia.ninaru.views.objects.ArticleItemObject;

/**
 * The hosting context must implement OnFragmentInteractionListener; onAttach enforces this.
 */
public class MainFragment extends Fragment {

    private static final String TAG = MainFragment.class.getName();

    /**
     * Root of the inflated layout, kept so timer ticks, click handlers and bus events can reach
     * child views; it stays null until onCreateView runs, which is why changedCurrentPastDays
     * checks it.
     */
    private View view;

    private OnFragmentInteractionListener mListener;
    private ListView newArticlesListView;
    /**
     * Both adapters are created once in onCreate and reused if the view is recreated; the ad
     * requests attach ads to these same instances.
     */
    private ArticleAdapter newArticlesAdapter;
    private ListView pastedArticlesListView;
    private ArticleAdapter pastedArticlesAdapter;
    /**
     * Replaced by a new placer on every requestFenviNor call and handed to pastedArticlesAdapter.
     */
    private ADVSInstreamAdPlacer adPlacer;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment, where the timer runnables then run.
     */
    private Handler _handler = new Handler();
    /**
     * True while the body image is the visible one; updateView resets it to true and
     * switchBabyImageAnimation toggles it.
     */
    private boolean isBodyImageShown = true;
    /**
     * Period of the automatic cross-fade in ms; with the 1000 ms tick below, a swap happens on
     * every sixth tick.
     */
    private final long autoSwitchMills = 6000;
    private final long autoSwitchRunningTime = 1000;
    /**
     * Milliseconds counted since the last swap; grows by autoSwitchRunningTime per tick, is reset
     * to 0 by every swap, and is not cleared in onPause, so a resumed screen continues the count.
     */
    private long autoSwitchElaspedTime = 0;
    /**
     * False when the current week has no face drawable; then neither the timer nor a tap swaps the
     * images.
     */
    private boolean canBabyAnimation = true;
    /**
     * The day count the update popup was shown for. Later refreshes for the same day keep it shown.
     */
    private int updatePopupPastDays = -1;
    /**
     * The cast expects the adapter's getItem to return an ArticleItemObject for the tapped row;
     * the link is opened with the new-article webview screen name.
     */
    private AdapterView.OnItemClickListener onNewItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ArticleItemObject itemObject = (ArticleItemObject) parent.getAdapter().getItem(position);
            itemObject.openLink(getActivity(), GAScreenName.ArticleWebview_New_);
        }
    };
    /**
     * Same handling for the past-article list, tagged with the past-article webview screen name.
     */
    private AdapterView.OnItemClickListener onPastItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ArticleItemObject itemObject = (ArticleItemObject) parent.getAdapter().getItem(position);
            itemObject.openLink(getActivity(), GAScreenName.ArticleWebview_Past_);
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MainFragment.
     */
    public static Fragment newInstance() {
        return new MainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDetach, so events can arrive before onCreateView
        // has built a view; changedCurrentPastDays guards that case with its view check.
        EventBusHolder.EVENT_BUS.register(this);
        newArticlesAdapter = new ArticleAdapter(getActivity());
        // Only the new-article adapter is switched to the NEW cell type; the past-article adapter
        // keeps the adapter's default.
        newArticlesAdapter.setCellViewType(ArticleAdapter.CellViewType.NEW);
        pastedArticlesAdapter = new ArticleAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main, container, false);
        // Binds the five click handlers before the list views and widgets are filled.
        ButterKnife.inject(this, view);

        newArticlesListView = (ListView)view.findViewById(R.id.home_new_article_list_view);
        newArticlesListView.setAdapter(newArticlesAdapter);
        newArticlesListView.setOnItemClickListener(onNewItemClickListener);
        pastedArticlesListView = (ListView)view.findViewById(R.id.home_pasted_article_list_view);
        pastedArticlesListView.setAdapter(pastedArticlesAdapter);
        pastedArticlesListView.setOnItemClickListener(onPastItemClickListener);

        // Draws the current day once here; onResume follows and draws again after refreshing the
        // day, so a first show runs updateView twice, which the popup logic below relies on to
        // keep the popup visible.
        updateView(view);
        requestDFP();
        requestFenviNor();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "MainFragment onResume");
        // Self-reposting runnable: each run advances the image timer by one tick and schedules
        // itself again after 1000 ms, so the loop lasts until onPause removes it. Without that
        // removal every resume would add another loop and the swaps would come faster.
        _handler.postDelayed(new Runnable(){
            public void run() {
                autoSwitchBabyImageAnimation(view);
                _handler.postDelayed(this, autoSwitchRunningTime);
            }
        }, autoSwitchRunningTime);

        // Refreshes the stored current day before redrawing, so returning to the screen on a later
        // date shows that date.
        ModelLocator.getInstance().getViewState().checkAndUpdateCurrentPastDays();
        updateView(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails fast with a message naming the context when the host does not implement the
            // listener; the original exception is not attached as the cause.
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null token removes every pending callback and message on this handler, which stops the
        // self-reposting timer.
        _handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHolder.EVENT_BUS.unregister(this);
    }

    @Subscribe
    public void changedCurrentPastDays(ChangedCurrentPastDays event) {
        Log.d(TAG, "changedCurrentPastDays");
        if (view != null) {
            updateView(view);
            requestDFP();
            requestFenviNor();
        }
    }

    /**
     * Fills every widget from the user's current day. It returns without changes when there is no
     * user or no view, and when no advice exists for pastDays it shows a long toast and returns,
     * leaving the articles, buttons and popup as they were.
     */
    private void updateView(View view) {
        UserEntity user = ModelLocator.getInstance().getUserModel().getEntity();
        if (user == null || view == null) return;

        Date dueDate = ModelLocator.getInstance().getUserModel().getDueDate();
        int pastDays = ModelLocator.getInstance().getUserModel().getCurrentPastDays();
        int remainDays = ModelLocator.getInstance().getUserModel().getCurrentRemainDays();
        // The shown date is derived from the due date and the remaining days, not read from the
        // clock.
        Date currentDate = PregnancyCalculator.getTheDate(dueDate, remainDays);

        AdviceEntity advice = ModelLocator.getInstance().getAdviceModel().getAdvice(pastDays);
        if (advice == null) {
            Toast.makeText(this.getActivity(), "出産予定日を再設定してください。", Toast.LENGTH_LONG).show();
            return;
        }

        // New formatters on each call, using the default locale; the second gives the abbreviated
        // weekday that is appended in parentheses.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat sdfeee = new SimpleDateFormat("EEE");

        TextView currentDateText = ButterKnife.findById(view, R.id.currentDateText);
        String currentDateString = sdf.format(currentDate);
        String daysOfTheWeekString = sdfeee.format(currentDate);
        currentDateText.setText(currentDateString +"("+ daysOfTheWeekString + ")");

        // A negative count means the due date has passed: the number is shown without its sign and
        // the background switches to the over variant. Example: remainDays -3 shows 3 on the over
        // background, while 0 shows 0 on the normal one.
        String remainDaysString = String.valueOf(Math.abs(remainDays));
        TextView remainDaysText = ButterKnife.findById(view, R.id.remainDaysText);
        remainDaysText.setText(remainDaysString);

        ImageView remainDaysBackground = ButterKnife.findById(view, R.id.remainDaysBackground);
        int remainDaysBackgroundImageId;
        if(remainDays >= 0){
            remainDaysBackgroundImageId = R.drawable.remain_days_background;
        }else{
            remainDaysBackgroundImageId = R.drawable.remain_days_background_over;
        }
        remainDaysBackground.setImageDrawable(ContextCompat.getDrawable(getActivity(), remainDaysBackgroundImageId));

        // Month, week and day-within-week are all derived from the same pastDays by
        // PregnancyCalculator.
        int month = PregnancyCalculator.pastDaysToMonth(pastDays);
        TextView monthsText = ButterKnife.findById(view, R.id.monthsText);
        monthsText.setText(String.valueOf(month));

        int week = PregnancyCalculator.pastDaysToWeeks(pastDays);
        TextView weeksText = ButterKnife.findById(view, R.id.weeksText);
        weeksText.setText(String.valueOf(week));

        int weekDays = PregnancyCalculator.pastDaysToWeekDays(pastDays);
        TextView weekDaysText = ButterKnife.findById(view, R.id.weekDaysText);
        weekDaysText.setText(String.valueOf(weekDays));

        TextView babyText = ButterKnife.findById(view, R.id.babyText);
        babyText.setText(advice.getBabyText());
        TextView motherText = ButterKnife.findById(view, R.id.motherText);
        motherText.setText(advice.getMotherText());

        // Image names stop at week 40: week 42 loads baby_body_40 and baby_face_40, while week 12
        // loads baby_body_12 and baby_face_12.
        String weeksForBabyImageStr = String.valueOf(week);
        if(week >= 40) weeksForBabyImageStr = String.valueOf(40);

        ImageView babyImageView1 = ButterKnife.findById(view, R.id.babyImage1);
        Context babyImage1Context = babyImageView1.getContext();
        String imageName1 = "baby_body_" + weeksForBabyImageStr;
        // getIdentifier returns 0 when no drawable has this name.
        int babyImageView1Id = babyImage1Context.getResources().getIdentifier(
                imageName1, "drawable", babyImage1Context.getPackageName());
        babyImageView1.setImageResource(babyImageView1Id);

        ImageView babyImageView2 = (ImageView) view.findViewById(R.id.babyImage2);
        Context babyImage2Context = babyImageView2.getContext();
        String imageName2 = "baby_face_" + weeksForBabyImageStr;
        int babyImage2Id = babyImage2Context.getResources().getIdentifier(
                imageName2, "drawable", babyImage2Context.getPackageName());
        babyImageView2.setImageResource(babyImage2Id);

        // These 1 ms fill-after animations put the images back in the starting state: body fully
        // shown, face hidden. That state matches isBodyImageShown = true below.
        Animation alpha0to1 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha0to1);
        alpha0to1.setFillAfter(true);
        alpha0to1.setFillEnabled(true);
        alpha0to1.setDuration(1);
        babyImageView1.startAnimation(alpha0to1);

        Animation alpha1to0 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha1to0);
        alpha1to0.setFillAfter(true);
        alpha1to0.setFillEnabled(true);
        alpha1to0.setDuration(1);
        babyImageView2.startAnimation(alpha1to0);

        // Cross-fading needs a face image; when its id is 0 both the timer and a tap leave the
        // body image alone.
        if(babyImage2Id != 0){
            canBabyAnimation = true;
        }else{
            canBabyAnimation = false;
        }

        isBodyImageShown = true;

        Button congratulationsButton = ButterKnife.findById(view, R.id.congratulations_button);
        // Shown from week 37 onward, including after the due date.
        if(week >= 37){
            congratulationsButton.setVisibility(View.VISIBLE);
        }else{
            congratulationsButton.setVisibility(View.GONE);
        }

        Button specialContentsButton = ButterKnife.findById(view, R.id.specialContentsButton);
        // Visible only on days that map to a SpecialContentsType.
        if( isShownSpecialContents(pastDays) ){
            specialContentsButton.setVisibility(View.VISIBLE);
        }else{
            specialContentsButton.setVisibility(View.GONE);
        }

        // Each model list is refreshed before it is handed to its adapter.
        ModelLocator.getInstance().getArticleModel().updateNewArticles();
        newArticlesAdapter.setArticleEntities(ModelLocator.getInstance().getArticleModel().getNewArticlesList());
        newArticlesAdapter.notifyDataSetChanged();

        ModelLocator.getInstance().getArticleModel().updatePastedArticles();
        ArrayList<ArticleEntity> pastedArticlesList = ModelLocator.getInstance().getArticleModel().getPastedArticlesList();
        View pastedArticlesView = ButterKnife.findById(view, R.id.view_main_pastedarticles);
        // With no past articles the whole section is hidden and the adapter keeps whatever list it
        // had before.
        if(pastedArticlesList.size() > 0){
            pastedArticlesView.setVisibility(View.VISIBLE);
            pastedArticlesAdapter.setArticleEntities(pastedArticlesList);
            pastedArticlesAdapter.notifyDataSetChanged();
        }else{
            pastedArticlesView.setVisibility(View.GONE);
        }

        Button readMoreButton = ButterKnife.findById(view, R.id.readmore_achived_articles);
        if(ModelLocator.getInstance().getArticleModel().isPastedArticlesOverMaxSize()){
            readMoreButton.setVisibility(View.VISIBLE);
        }else{
            readMoreButton.setVisibility(View.GONE);
        }

        FrameLayout updatePopupLayout = ButterKnife.findById(view, R.id.update_popup_layout);
        TextView updatePopupText = ButterKnife.findById(view, R.id.update_popup_text);
        // The text is set on every call, even when the popup stays hidden, so it always matches
        // the current week and day.
        updatePopupText.setText(getString(R.string.update_popup_text, week, weekDays));
        // Shows the popup when the day differs from the one stored at the last show; storing
        // pastDays right after limits it to once per day across launches, and updatePopupPastDays
        // keeps it up for later redraws by this instance. Example: stored 99, day 100 shows it and
        // stores 100; the redraw in onResume matches both values and leaves it visible; a new
        // fragment instance on day 100 has updatePopupPastDays -1 and hides it.
        if(pastDays != AppinfoModel.getVal(AppinfoEntityKey.LAST_LAUNCH_PAST_DAYS)){
            updatePopupLayout.setVisibility(View.VISIBLE);
            ImageView calendarAnimation = ButterKnife.findById(view, R.id.calendar_animation);

            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.update_popup_layout_anim);
            anim.setFillAfter(true);
            anim.setFillEnabled(true);
            // Fill-after keeps the layout animation's end state; the calendar view's background is
            // then cast to AnimationDrawable and started, so it must be one.
            updatePopupLayout.startAnimation(anim);
            ((AnimationDrawable) calendarAnimation.getBackground()).start();

            AppinfoModel.setVal(AppinfoEntityKey.LAST_LAUNCH_PAST_DAYS, pastDays);
            updatePopupPastDays = pastDays;

            // Reports the day as a page view only inside this branch, that is once per new day.
            sendLaunchedPastDays(pastDays);

            // The special contents popup is only touched on a new day; other redraws leave its
            // visibility as it was, including after the close button hid it.
            FrameLayout specialContentsPopupLayout = ButterKnife.findById(view, R.id.special_contents_popup_layout);
            if( isShownSpecialContents(pastDays) ){
                specialContentsPopupLayout.setVisibility(View.VISIBLE);
                TextView specialContentsPopupText = ButterKnife.findById(view, R.id.special_contents_popup_text);
                specialContentsPopupText.setText(getString(R.string.special_contents_popup_text));
            }else{
                specialContentsPopupLayout.setVisibility(View.GONE);
            }
        }else if(pastDays != updatePopupPastDays){
            // INVISIBLE rather than GONE keeps the popup's space in the layout.
            updatePopupLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the list's height to the sum of its rows: top and bottom padding, each row's measured
     * height, and one divider between each pair of rows; returns early when the list has no
     * adapter. Example: padding 10 and 10, three rows of 100, divider 2 gives 20 + 300 + 2*2 =
     * 324.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if(listAdapter == null){
            return;
        }
        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
        for(int i=0; i<listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // Rows that are ViewGroups get wrap-content params so that measure(0,0), with both
            // specs UNSPECIFIED, yields their natural size.
            if(listItem instanceof ViewGroup){
                listItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(0,0);
            Log.d(TAG, Integer.toString(listItem.getMeasuredHeight()));
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight+(listView.getDividerHeight()*(listAdapter.getCount()-1));
        listView.setLayoutParams(params);
    }

    /**
     * Runs once per timer tick. Time only accumulates while animation is possible: ticks add 1000
     * each, totals 1000 to 5000 do nothing, and 6000 swaps, after which switchBabyImageAnimation
     * resets the count.
     */
    private void autoSwitchBabyImageAnimation(View view){
        if(canBabyAnimation){
            autoSwitchElaspedTime += autoSwitchRunningTime;
            if(autoSwitchElaspedTime >= autoSwitchMills){
                switchBabyImageAnimation(view);
            }
        }
    }

    /**
     * Cross-fades the two baby images in the direction given by isBodyImageShown, then flips it.
     * Elapsed time is reset, so a tap also postpones the next automatic swap by a full period.
     */
    private void switchBabyImageAnimation(View view){
        ImageView babyImageView1 = ButterKnife.findById(view, R.id.babyImage1);
        ImageView babyImageView2 = ButterKnife.findById(view, R.id.babyImage2);

        Animation alpha0to1 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha0to1);
        Animation alpha1to0 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha1to0);
        alpha0to1.setFillAfter(true);
        alpha0to1.setFillEnabled(true);
        alpha1to0.setFillAfter(true);
        alpha1to0.setFillEnabled(true);

        // Body visible: fade the body out and the face in; otherwise the reverse. Fill-after keeps
        // each image at its end alpha.
        if(isBodyImageShown){
            babyImageView1.startAnimation(alpha1to0);
            babyImageView2.startAnimation(alpha0to1);
        }else{
            babyImageView1.startAnimation(alpha0to1);
            babyImageView2.startAnimation(alpha1to0);
        }

        isBodyImageShown = isBodyImageShown ? false : true;
        autoSwitchElaspedTime = 0;
    }

    private boolean isShownSpecialContents(int pastDays){
        return ( SpecialContentsType.getInstanceFromPastDays(pastDays) != null );
    }

    @OnClick(R.id.congratulations_button)
    void showCongratulationsPage() {
        Log.d(TAG, "showCongratulationsPage");
        // Asks for confirmation first; only OK opens CongratulationsActivity, and Cancel just
        // dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.alert_title_opening_congratulations))
                .setMessage(getResources().getString(R.string.alert_message_opening_congratulations))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), CongratulationsActivity.class );
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    @OnClick(R.id.babyImage1)
    void changeBabyImage(){
        Log.d(TAG, "changeBabyImage");
        // The tap is ignored when the current week has no face image.
        if(canBabyAnimation){
            switchBabyImageAnimation(view);
        }
    }

    @OnClick(R.id.specialContentsButton)
    void pressedSpecialContentsButton(){
        Log.d(TAG, "pressedSpecialContentsButton");
        Intent intent = new Intent(getActivity(), SpecialContentsActivity.class );

        // The day is read afresh from the user model rather than taken from the last redraw. The
        // matching type's drawable array must hold at least two ids; the first two go to the
        // activity together with the type's enum name as label, and when no type matches nothing
        // opens and an error is logged.
        int currentPastDays = ModelLocator.getInstance().getUserModel().getCurrentPastDays();
        SpecialContentsType specialContentsType = SpecialContentsType.getInstanceFromPastDays(currentPastDays);
        if( specialContentsType != null ) {
            int resource1 = specialContentsType.getDrawableResourceId()[0];
            int resource2 = specialContentsType.getDrawableResourceId()[1];

            intent.putExtra(SpecialContentsActivity.EXTRA_SPECIAL_CONTENTS_RESOURCE_1, resource1);
            intent.putExtra(SpecialContentsActivity.EXTRA_SPECIAL_CONTENTS_RESOURCE_2, resource2);
            intent.putExtra(SpecialContentsActivity.EXTRA_SPECIAL_CONTENTS_LABEL, specialContentsType.name());
            startActivity(intent);
        }else{
            Log.e(TAG, "not match specialContentsType");
        }
    }

    @OnClick(R.id.special_contents_popup_close_button)
    void closeSpecialContentsPopup(){
        // Only hides the popup; it comes back on the next new day whose day has special contents.
        ButterKnife.findById(view, R.id.special_contents_popup_layout).setVisibility(View.GONE);
    }

    @OnClick(R.id.readmore_achived_articles)
    void pressedReadmoreAchivedArticles(){
        Intent intent = new Intent(getActivity(), ArchiveArticlesActivity.class );
        startActivity(intent);
    }

    private void sendLaunchedPastDays(int pastDays){
        // Sends the day as a suffix on the launch page view; the application object must be a
        // NinaruApplication for the cast.
        GAScreenName.Launched_PastDays_Is_.sendPageviewWithAddition((NinaruApplication)getActivity().getApplication(), String.valueOf(pastDays));
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        public void onMainFragmentInteraction();
    }


    /**
     * Loads one custom-template ad for the new-article list. On load the adapter receives the ad
     * and redraws, and the impression is recorded right after; on failure the ad is set to null so
     * an earlier ad is dropped from the list. Clicks are only logged. Each call builds a new
     * loader, so every day change starts a fresh request.
     */
    private void requestDFP(){
        AdLoader adLoader = new AdLoader.Builder(getActivity(), getString(R.string.dfp_ad_unit_id_main_infeed))
                .forCustomTemplateAd(getString(R.string.dfp_custom_template_id),
                        new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {
                            @Override
                            public void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad) {
                                Log.d(TAG, "onCustomTemplateAdLoaded");
                                newArticlesAdapter.setCustomTemplateAd(ad);
                                newArticlesAdapter.notifyDataSetChanged();
                                Log.d(TAG, "recordImpression");
                                ad.recordImpression();
                            }
                        }, new NativeCustomTemplateAd.OnCustomClickListener() {
                    @Override
                    public void onCustomClick(NativeCustomTemplateAd ad, String assetName) {
                        Log.d(TAG, "onCustomClick");
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.d(TAG, "onAdFailedToLoad errorCode:" + Integer.toString(errorCode));
                        newArticlesAdapter.setCustomTemplateAd(null);
                        newArticlesAdapter.notifyDataSetChanged();
                    }
                }
                ).withNativeAdOptions(
                        new NativeAdOptions.Builder()
                                .build()
                ).build();

        // The request object comes from DFPManager.
        adLoader.loadAd(DFPManager.getRequest());
    }

    /**
     * Runs only while the fragment is attached, since it needs the activity and its resources.
     * Each call initialises the SDK with the media id, creates a new placer for the past-article
     * ad spot and replaces the previous one in adPlacer.
     */
    private void requestFenviNor(){
        if( isAdded() ){
            AppDavis.init(getActivity().getApplicationContext(), getString(R.string.fenvinor_media_id));
            adPlacer = AppDavis.createInstreamAdPlacer(getActivity(), getString(R.string.fenvinor_main_past_articles_ad_spot_id));
            adPlacer.setAdListener(new ADVSInstreamAdPlacerListener() {
                @Override
                public void onAdsLoaded(List<? extends ADVSInstreamInfoModel> items) {
                    // Only a successful load changes the list; failure and image callbacks do
                    // nothing, so the adapter keeps any ads it already had.
                    pastedArticlesAdapter.setAdvsInstreamInfoModels(items);
                    pastedArticlesAdapter.notifyDataSetChanged();
                }

                @Override
                public void onAdClicked(String redirectURL) {}
                @Override
                public void onAdMainImageLoaded(String imageUrl) {}
                @Override
                public void onAdIconImageLoaded(String imageUrl) {}
                @Override
                public void onAdsLoadedFail(String errorString) {}
                @Override
                public void onAdImageLoadedFail(String imageUrl, String errorString) {}
            });
            // The adapter receives the placer before loading starts, so it already holds the
            // current placer when onAdsLoaded delivers items.
            pastedArticlesAdapter.setAdPlacer(adPlacer);
            adPlacer.loadAd();
        }
    }

}
