/*
 * Lists recommended apps followed by any custom template ads in one menu list, holding both kinds
 * in a single Object list. The constructor copies the app items, setCustomTemplateAd appends ads
 * after them, and getView picks how to fill a cell by the item's runtime type.
 */
package jp.co.briratia.ninaru.views.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.enums.RecommendAppItem;

public class RecommendAppAdapter extends BaseAdapter {

    private static final String TAG = RecommendAppAdapter.class.getName();

    // 引数
    private Context mContext;

    // 内部利用
    private LayoutInflater layoutInflater = null;

    // データ
    private List<Object> items;


    // --- ライフサイクル / 通信 / ローカルデータ

    /**
     * 初期化
     *
     * @param context コンテキスト
     */
    public RecommendAppAdapter(Context context, List<RecommendAppItem> itemList){
        super();
        // The caller's list is copied, so appended ads never reach it and later changes to it are
        // not seen here.
        this.items = new ArrayList<>();
        this.mContext = context;
        for(RecommendAppItem item : itemList){
            this.items.add(item);
        }
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //<editor-fold desc="Public - Getter, Setter">

    /**
     * 件数を返す
     *
     * @return 件数を返す
     */
    @Override public int getCount() {
        return this.items.size();
    }

    /**
     * indexに対する値を返す
     *
     * @param position indexを受け取る
     * @return indexに対する値を返す
     */
    @Override public Object getItem(int position) {
        return this.items.get(position);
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
        if (convertView == null) {
            // Cells are reused: an existing convertView keeps its child views, and the branches
            // below overwrite title, subtitle and icon.
            convertView = this.layoutInflater.inflate(R.layout.view_menu_recommendapps, parent, false);
        }

        // Viewを取得
        ImageView icon = (ImageView)convertView.findViewById(R.id.recommend_apps_icon);
        TextView title = (TextView)convertView.findViewById(R.id.recommend_apps_title);
        TextView subtitle = (TextView)convertView.findViewById(R.id.recommend_apps_subtitle);

        if(getItem(position) instanceof RecommendAppItem) {
            RecommendAppItem item = (RecommendAppItem)getItem(position);
            // The icon is a drawable resource id from the item, resolved through the stored
            // context.
            icon.setImageDrawable(ContextCompat.getDrawable(mContext,item.getIconId()));
            title.setText(item.getTitle());
            subtitle.setText(item.getSubtitle());
        }

        if(getItem(position) instanceof NativeCustomTemplateAd) {
            NativeCustomTemplateAd item = (NativeCustomTemplateAd)getItem(position);
            // Title, Subtitle and IconImage are the asset names read from the ad template; the
            // subtitle gets a [PR] prefix to mark the row as an ad.
            title.setText(item.getText("Title"));
            subtitle.setText("[PR] "+item.getText("Subtitle"));
            // The icon loads asynchronously with Picasso from the image asset's URI.
            Picasso.with(this.mContext).load(item.getImage("IconImage").getUri()).into(icon);
        }

        return convertView;
    }

    //</editor-fold>

    public void setCustomTemplateAd(NativeCustomTemplateAd customTemplateAd){
        // Each call appends one more entry, so calling it twice lists the ad twice; no refresh is
        // triggered, so the caller must refresh the list for it to appear.
        items.add(customTemplateAd);
    }

}
