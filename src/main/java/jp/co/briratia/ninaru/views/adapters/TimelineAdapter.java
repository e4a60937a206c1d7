/*
 * Draws one timeline card per pregnancy month, reading every value from the shared TimelineModel
 * obtained through ModelLocator. The row count comes from the length of the timeline_months
 * integer array resource. For each position, getView asks the model for the header image,
 * trimester, four week rows, title, lead text and that month's events. Each card is inflated fresh
 * and filled top to bottom, and the card whose month is 11 also shows a button that opens the
 * birthday screen. The adapter keeps no data of its own beyond the context and inflater.
 */
package jp.co.briratia.ninaru.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;

import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.activities.TimelineBirthdayActivity;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.TimelineModel;
import jp.co.briratia.ninaru.models.entities.TimelineEntity;
import jp.co.briratia.ninaru.utils.PregnancyCalculator;

public class TimelineAdapter extends BaseAdapter {

    private static final String TAG = TimelineAdapter.class.getName();

    // 引数
    private Context mContext;

    // 内部利用
    private LayoutInflater layoutInflater = null;


    // --- ライフサイクル / 通信 / ローカルデータ

    /**
     * 初期化
     *
     * @param context コンテキスト
     */
    public TimelineAdapter(Context context){
        super();
        this.mContext = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //<editor-fold desc="Public - Getter, Setter">

    /**
     * 件数を返す
     *
     * @return 件数を返す
     */
    @Override public int getCount() {
        // The count is fixed by the resource array, so every position from 0 to its length minus
        // one must be one the TimelineModel can answer for.
        return mContext.getResources().getIntArray(R.array.timeline_months).length;
    }

    /**
     * indexに対する値を返す
     *
     * @param position indexを受け取る
     * @return indexに対する値を返す
     */
    @Override public Object getItem(int position) {
        // Returns that month's event entities from the model; getView queries them again itself
        // rather than calling this method.
        return ModelLocator.getInstance().getTimelineModel().getEntities(position);
    }

    /**
     * indexを返す
     *
     * @param position indexを受け取る
     * @return indexを返す
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    //</editor-fold>

    //<editor-fold desc="Private - View">

    /**
     * 一覧表示のセル表示を作成
     *
     * @param position ポジションを受け取る
     * @param convertView convertViewを受け取る
     * @param parent 親となるViewGroup
     * @return 表示のセルを返す
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new card is inflated on every call and convertView is ignored, so visibility changes
        // made below never carry over from one month to another.
        View view = this.layoutInflater.inflate(R.layout.view_timeline_cell, parent, false);
        // The model is fetched once per call and used for all per-month lookups that follow.
        TimelineModel t = ModelLocator.getInstance().getTimelineModel();


        // ヘッダ画像
        ImageView headerImage = (ImageView)view.findViewById(R.id.timelineHeader);
        headerImage.setImageResource(t.getHeaderImageId(position));

        // トラマスター表示
        TextView trimesterFirst = (TextView)view.findViewById(R.id.timelineTrimesterFirst);
        TextView trimesterSecond = (TextView)view.findViewById(R.id.timelineTrimesterSecond);
        TextView trimesterThird = (TextView)view.findViewById(R.id.timelineTrimesterThird);
        // All three trimester labels are first reset to no background and the dark brown title
        // color, so at most the matching one ends up highlighted.
        trimesterFirst.setBackgroundResource(0);
        trimesterFirst.setTextColor(mContext.getResources().getColor(R.color.dark_brown_for_title));
        trimesterSecond.setBackgroundResource(0);
        trimesterSecond.setTextColor(mContext.getResources().getColor(R.color.dark_brown_for_title));
        trimesterThird.setBackgroundResource(0);
        trimesterThird.setTextColor(mContext.getResources().getColor(R.color.dark_brown_for_title));
        // The month for this position is mapped to a trimester; 1, 2 or 3 highlights that label
        // with the active background and white text, and any other value leaves all three plain.
        switch (PregnancyCalculator.getTrimester(t.getMonth(position))) {
            case 1:
                trimesterFirst.setBackgroundResource(R.drawable.bg_timeline_trimester_active);
                trimesterFirst.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 2:
                trimesterSecond.setBackgroundResource(R.drawable.bg_timeline_trimester_active);
                trimesterSecond.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 3:
                trimesterThird.setBackgroundResource(R.drawable.bg_timeline_trimester_active);
                trimesterThird.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            default:
                break;
        }

        // 妊娠週数を表示
        View partWeeks1 = view.findViewById(R.id.partWeeks1);
        View partWeeks2 = view.findViewById(R.id.partWeeks2);
        View partWeeks3 = view.findViewById(R.id.partWeeks3);
        View partWeeks4 = view.findViewById(R.id.partWeeks4);
        // Every week part holds the same child ids, so each lookup goes through its part view to
        // reach the right one.
        TextView weeks1 = (TextView)partWeeks1.findViewById(R.id.timelineWeeks);
        TextView weeksStartDate1 = (TextView)partWeeks1.findViewById(R.id.timelineWeeksStartDate);
        TextView weeks2 = (TextView)partWeeks2.findViewById(R.id.timelineWeeks);
        TextView weeksStartDate2 = (TextView)partWeeks2.findViewById(R.id.timelineWeeksStartDate);
        TextView weeks3 = (TextView)partWeeks3.findViewById(R.id.timelineWeeks);
        TextView weeksStartDate3 = (TextView)partWeeks3.findViewById(R.id.timelineWeeksStartDate);
        TextView weeks4 = (TextView)partWeeks4.findViewById(R.id.timelineWeeks);
        TextView weeksStartDate4 = (TextView)partWeeks4.findViewById(R.id.timelineWeeksStartDate);
        // Week indexes 0 to 3 select the four weeks shown in this month's card; each number gets 週
        // appended.
        weeks1.setText(String.valueOf(t.getWeeks(position, 0)) + "週");
        weeks2.setText(String.valueOf(t.getWeeks(position, 1)) + "週");
        weeks3.setText(String.valueOf(t.getWeeks(position, 2)) + "週");
        weeks4.setText(String.valueOf(t.getWeeks(position, 3)) + "週");
        // The pattern gives a two-digit month and day joined by a slash, followed by ~ to mark the
        // start of that week.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd~");
        weeksStartDate1.setText(sdf.format(t.getWeekDate(position, 0)));
        weeksStartDate2.setText(sdf.format(t.getWeekDate(position, 1)));
        weeksStartDate3.setText(sdf.format(t.getWeekDate(position, 2)));
        weeksStartDate4.setText(sdf.format(t.getWeekDate(position, 3)));

        TextView nowIcon1 = (TextView)partWeeks1.findViewById(R.id.timelineNowIcon);
        TextView nowIcon2 = (TextView)partWeeks2.findViewById(R.id.timelineNowIcon);
        TextView nowIcon3 = (TextView)partWeeks3.findViewById(R.id.timelineNowIcon);
        TextView nowIcon4 = (TextView)partWeeks4.findViewById(R.id.timelineNowIcon);
        // The now icon appears only on weeks the model flags; INVISIBLE keeps its space in the
        // row.
        nowIcon1.setVisibility(t.isNowIconVisible(position, 0) ? View.VISIBLE : View.INVISIBLE);
        nowIcon2.setVisibility(t.isNowIconVisible(position, 1) ? View.VISIBLE : View.INVISIBLE);
        nowIcon3.setVisibility(t.isNowIconVisible(position, 2) ? View.VISIBLE : View.INVISIBLE);
        nowIcon4.setVisibility(t.isNowIconVisible(position, 3) ? View.VISIBLE : View.INVISIBLE);

        // タイトル
        TextView title = (TextView)view.findViewById(R.id.timelineTitle);
        title.setText(t.getTitle(position));

        // リード文
        TextView lead = (TextView)view.findViewById(R.id.timelineLead);
        lead.setText(t.getLeadText(position));

        // イベント表示
        View partEvents[] = new View[7];
        partEvents[0] = view.findViewById(R.id.partEvent1);
        partEvents[1] = view.findViewById(R.id.partEvent2);
        partEvents[2] = view.findViewById(R.id.partEvent3);
        partEvents[3] = view.findViewById(R.id.partEvent4);
        partEvents[4] = view.findViewById(R.id.partEvent5);
        partEvents[5] = view.findViewById(R.id.partEvent6);
        partEvents[6] = view.findViewById(R.id.partEvent7);
        // Same query that getItem returns for this position.
        RealmResults<TimelineEntity> timelineEntities = ModelLocator.getInstance().getTimelineModel().getEntities(position);
        for (int i=0; i< partEvents.length; i++) {
            View partEvent = partEvents[i];

            // Slot i is filled only when the month has an i-th event: with three events, slots 0
            // to 2 are shown and slots 3 to 6 are removed from the layout with GONE.
            if (i < timelineEntities.size()) {
                // 該当月のイベントあり

                final TimelineEntity entity = timelineEntities.get(i);

                partEvent.setVisibility(View.VISIBLE);

                // イベント文言
                TextView eventText = (TextView)partEvent.findViewById(R.id.timelineEventText);
                eventText.setText(entity.getText());

                // イベント種別
                TextView eventType = (TextView)partEvent.findViewById(R.id.timelineEventType);
                // The event's category value picks both the label text and its background resource
                // through the model.
                eventType.setText(t.getCategoryText(entity.getCategory()));
                eventType.setBackgroundResource(t.getCategoryBackground(entity.getCategory()));

            } else {
                // イベントなし

                partEvent.setVisibility(View.GONE);
            }

        }

        // 11ヶ月のみ、誕生イベントの特殊処理を行う
        if (t.getMonth(position) == 11) {

            // 誕生イベント領域を表示
            view.findViewById(R.id.timelineBirthdayView).setVisibility(View.VISIBLE);

            // ボタン押下時に遷移させる
            Button birthdayButton = (Button)view.findViewById(R.id.timelineBirthdayButton);
            // Only the month 11 card gets this listener; other months hide the birthday area
            // instead.
            birthdayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is started from the context passed to the constructor.
                    Intent intent = new Intent(mContext, TimelineBirthdayActivity.class);
                    mContext.startActivity(intent);
                }
            });

        } else {

            // 誕生イベント領域を非表示
            view.findViewById(R.id.timelineBirthdayView).setVisibility(View.GONE);

        }

        return view;
    }

    //</editor-fold>

}
