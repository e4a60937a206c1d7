/*
 * Builds the rows of an article list view from one of three sources and draws each row as a basic
 * or new-style cell. Article entities go through makeItemObjects, which rebuilds the whole row
 * list and splices in one custom template ad and any instream ads. It reruns whenever the
 * articles, the custom ad or the instream models are set, so the final rows do not depend on the
 * order of those setters. Bookmark and post entities replace the rows directly with no ads, and a
 * later article or ad setter discards them. No view notification is sent from here, so callers
 * refresh the list themselves.
 */
package jp.co.briratia.ninaru.views.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.fenvinor.android.sdk.instream.ADVSInstreamAdPlacer;
import com.fenvinor.android.sdk.model.ADVSInstreamInfoModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.BookmarkModel;
import jp.co.briratia.ninaru.models.entities.ArticleEntity;
import jp.co.briratia.ninaru.models.entities.BookmarkEntity;
import jp.co.briratia.ninaru.models.entities.PostEntity;
import jp.co.briratia.ninaru.views.objects.ArticleItemObject;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class ArticleAdapter extends BaseAdapter {

    private static final String TAG = ArticleAdapter.class.getName();

    // 引数
    private Context mContext;

    // 内部利用
    private LayoutInflater layoutInflater = null;

    // データ
    private ArrayList<ArticleEntity> articleEntities;
    /**
     * Rows actually shown; null until a setter runs, which getCount treats as zero rows.
     */
    private ArrayList<ArticleItemObject> itemObjects;
    private NativeCustomTemplateAd customTemplateAd;
    /**
     * Receives impression calls for instream ads and is handed to each instream row when that row
     * is created; it is only read inside makeItemObjects.
     */
    private ADVSInstreamAdPlacer adPlacer;
    /**
     * Each model's position() is the row index it wants in the final list; the list is kept so
     * every rebuild can reinsert them.
     */
    private List<? extends ADVSInstreamInfoModel> advsInstreamInfoModels;
    /** Instream ads whose impression is measured; a rebuild does not measure them again. */
    private Set<ADVSInstreamInfoModel> measuredAdvsInstreamInfoModels = new HashSet<>();

    // 設定
    private CellViewType cellViewType = CellViewType.BASIC;
    /**
     * Selects which cell layout getView inflates; a change applies only to rows drawn after it, as
     * no refresh is triggered.
     */
    public enum CellViewType {
        BASIC,
        NEW;
    }


    // --- ライフサイクル / 通信 / ローカルデータ

    /**
     * 初期化
     *
     * @param context コンテキスト
     */
    public ArticleAdapter(Context context){
        super();
        this.mContext = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 表示したいArticleItemのList(ArrayList)をゲッター
     *
     * @return 表示中のArticleItemObjectのList(ArrayList)を返却
     */
    public ArrayList<ArticleItemObject> getItemObjects(){
        return this.itemObjects;
    }

    public NativeCustomTemplateAd getCustomTemplateAd(){
        return this.customTemplateAd;
    }

    public void setCustomTemplateAd(NativeCustomTemplateAd customTemplateAd){
        this.customTemplateAd = customTemplateAd;
        // Rebuilding here means an ad arriving after the articles is spliced in at once; with no
        // articles it only clears the rows.
        makeItemObjects();
    }

    public void setArticleEntities(ArrayList<ArticleEntity> articleEntities){
        this.articleEntities = articleEntities;
        makeItemObjects();
    }

    private void makeItemObjects(){
        // A fresh list is built every time, so rows from bookmarks or posts and any earlier ad
        // placement are dropped.
        this.itemObjects = new ArrayList<>();

        // ArticleEntitiesがない時は作成しない
        if(this.articleEntities == null || this.articleEntities.size() <= 0) {
            // With no articles the rows stay empty, and ads are not shown on their own.
            return;
        }

        // AritcleItemObjectsは無条件で作成
        for (int i=0; i<this.articleEntities.size(); i++) {
            ArticleEntity articleEntity = this.articleEntities.get(i);
            ArticleItemObject articleItemObject = new ArticleItemObject(articleEntity);
            this.itemObjects.add(articleItemObject);
        }

        // CustomTemplateを追加
        if(this.customTemplateAd != null){
            // Order is one-based in the ad, so an Order of 2 gives index 1: with three articles A,
            // B, C the rows become A, ad, B, C.
            int adIndex = getCustomTemplateAdPosition(this.customTemplateAd);
            // The index must point inside the current rows; an index equal to the size, a negative
            // one (Order 0) or a larger one takes the append branch, so the ad goes last instead.
            boolean canInsertAd = (adIndex >= 0) && (adIndex < this.itemObjects.size());
            if(canInsertAd){
                this.itemObjects.add(adIndex, new ArticleItemObject(this.customTemplateAd));
            } else {
                this.itemObjects.add(new ArticleItemObject(this.customTemplateAd));
            }
        }

        // インストリーム広告を追加
        if(this.advsInstreamInfoModels != null && advsInstreamInfoModels.size() > 0) {
            // Models are inserted in list order and each insert shifts later rows, so each later
            // position is checked against the already grown list.
            for (ADVSInstreamInfoModel adModel : advsInstreamInfoModels) {
                // 広告を入れる想定のポジションが、既に存在するobjectの範囲内であるか。
                if (adModel.position() < this.itemObjects.size()) {
                    this.itemObjects.add(adModel.position(), new ArticleItemObject(adModel, this.adPlacer));
                    // An impression is measured once, when an ad is first inserted. adPlacer must
                    // be set before any model that lands inside the list arrives.
                    if (this.measuredAdvsInstreamInfoModels.add(adModel)) {
                        this.adPlacer.measureImp(adModel);
                    }
                }
            }
        }
    }

    public void setBookmarkEntities(RealmResults<BookmarkEntity> bookmarkEntities){
        // Bookmark rows replace the list outright, without ads, and stay only until an article or
        // ad setter rebuilds the list.
        this.itemObjects = new ArrayList<>();
        for (BookmarkEntity bookmark: bookmarkEntities){
            // The row's link comes from BookmarkModel.getUrl with the context, followed by the
            // saved title and eye-catch image URL.
            ArticleItemObject articleItemObject = new ArticleItemObject(
                    BookmarkModel.getUrl(bookmark, mContext),
                    bookmark.getTitle(),
                    bookmark.getEyecatchUrl());
            this.itemObjects.add(articleItemObject);
        }
    }

    public void setPostEntities(RealmList<PostEntity> postEntities) {
        // As with bookmarks, rows come straight from the posts with URL, title and thumbnail, and
        // no ads are inserted.
        this.itemObjects = new ArrayList<>();
        for (PostEntity post: postEntities){
            ArticleItemObject obj = new ArticleItemObject(
                    post.getUrl(),
                    post.getTitle(),
                    post.getThumbnailUrl());
            this.itemObjects.add(obj);
        }
    }

    public void setCellViewType(CellViewType cellViewType) {
        this.cellViewType = cellViewType;
    }

    //<editor-fold desc="Public - Getter, Setter">

    /**
     * 件数を返す
     *
     * @return 件数を返す
     */
    @Override public int getCount() {
        if(this.itemObjects != null) {
            return this.itemObjects.size();
        } else {
            return 0;
        }
    }

    /**
     * indexに対する値を返す
     *
     * @param position indexを受け取る
     * @return indexに対する値を返す
     */
    @Override public Object getItem(int position) {
        // Throws for positions outside the rows, and when no setter has run yet; the list view
        // only asks for indexes below getCount.
        return this.itemObjects.get(position);
    }

    /**
     * indexを返す
     *
     * @param position indexを受け取る
     * @return indexを返す
     */
    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an article's id changes when ads shift the rows.
        return position;
    }

    //</editor-fold>

    //<editor-fold desc="Private - View">

    /**
     * 一覧表示のセル表示を作成
     *
     * @param position ポジションを受け取る
     * @param convertView convertViewを受け取る
     * @param parent 親となるViewGroupを受け取る
     * @return 表示のセルを返す
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 表示タイプに応じたcellのViewを取得
        switch (this.cellViewType) {
            case NEW :
                // A new cell is inflated on every call and convertView is never reused, so
                // visibility and typeface settings start from the layout defaults each time.
                convertView = this.layoutInflater.inflate(R.layout.view_new_article_cell, parent, false);
                break;
            case BASIC :
            default :
                // BASIC and any unmatched type share the basic layout.
                convertView = this.layoutInflater.inflate(R.layout.view_basic_article_cell, parent, false);
                break;
        }

        // データを取得
        ArticleItemObject itemObject = this.itemObjects.get(position);

        // タイトルを表示
        TextView articleTitle = (TextView) convertView.findViewById(R.id.articleTitle);
        articleTitle.setText(itemObject.getTitle());

        // サムネイル画像を表示
        String thumbnailImageUrl = itemObject.getThumbnailUrl();
        ImageView articleThumbnailImage = (ImageView) convertView.findViewById(R.id.articleThumbnailImage);
        if (thumbnailImageUrl != null && ! thumbnailImageUrl.isEmpty()) {
            articleThumbnailImage.setVisibility(View.VISIBLE);

            // 角丸にして表示
            Transformation transformation = new RoundedCornersTransformation(10, 0);
            // Picasso loads the image asynchronously and rounds it with a corner radius of 10 and
            // no margin.
            Picasso.with(this.mContext).load(thumbnailImageUrl).transform(transformation).into(articleThumbnailImage);
        } else {
            // INVISIBLE rather than GONE keeps the thumbnail's space in the layout.
            articleThumbnailImage.setVisibility(View.INVISIBLE);
        }

        // 新着アイコンを表示
        ImageView articleNewIcon = (ImageView) convertView.findViewById(R.id.articleNewIcon);
        if (itemObject.isNew()) {
            articleNewIcon.setVisibility(View.VISIBLE);
        } else {
            articleNewIcon.setVisibility(View.INVISIBLE);
        }

        // 未読なら太字で表示
        if (itemObject.isRead()) {
            articleTitle.setTypeface(Typeface.DEFAULT);
        } else {
            articleTitle.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // PRアイコンを表示
        ImageView articlePrIcon = (ImageView) convertView.findViewById(R.id.articlePrIcon);
        if (itemObject.isAd()) {
            articlePrIcon.setVisibility(View.VISIBLE);
        } else {
            articlePrIcon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    //</editor-fold>

    //<editor-fold desc="CustomTemplateAd">
    public static int getCustomTemplateAdPosition(NativeCustomTemplateAd customTemplate){
        if(null == customTemplate) {
            return -1;
        }
        // Reads the ad's Order text field; text that is not a whole number makes parseInt throw
        // NumberFormatException, which reaches whichever setter started the rebuild.
        String orderStr = customTemplate.getText("Order").toString();
        // Converts the one-based Order to a zero-based index, so "1" gives 0 and "0" gives -1.
        return Integer.parseInt(orderStr) - 1;
    }

    public static boolean isCustomTemplateAd(int position, NativeCustomTemplateAd customTemplateAd) {
        // True when the position equals the zero-based index derived from the ad's Order; a null
        // ad yields false without any parsing.
        return customTemplateAd != null && position == getCustomTemplateAdPosition(customTemplateAd);
    }
    //</editor-fold>

    public void setAdPlacer(ADVSInstreamAdPlacer adPlacer) {
        // Setting it does not rebuild the rows, and instream rows created earlier keep the placer
        // they were given.
        this.adPlacer = adPlacer;
    }

    public void setAdvsInstreamInfoModels(List<? extends ADVSInstreamInfoModel> advsInstreamInfoModels){
        // Replaces the whole model list and rebuilds; a model already measured stays recorded
        // across replacements, because the measured set is never cleared.
        this.advsInstreamInfoModels = advsInstreamInfoModels;
        makeItemObjects();
    }

}
