/*
 * Wraps one list row that is either a regular article or one of two kinds of native ad, copying
 * title, link and thumbnail into common fields so a list can render them the same way. Each
 * constructor fills the fields from its own source, and any field it does not set keeps its
 * default. openLink branches on the source. In-stream ads only report a click through their
 * placer. Articles and custom template ads record a read or a click, open the url in the in-app
 * webview or an external viewer, and can send a pageview.
 */
package jp.co.briratia.ninaru.views.objects;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.fenvinor.android.sdk.instream.ADVSInstreamAdPlacer;
import com.fenvinor.android.sdk.model.ADVSInstreamInfoModel;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.activities.ArticlesWebviewActivity;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.entities.ArticleEntity;
import jp.co.briratia.ninaru.models.enums.GAScreenName;

public class ArticleItemObject {

    private static final String TAG = ArticleItemObject.class.getName();

    private CharSequence title;
    /**
     * These empty defaults remain when an ad lacks LinkURL or MainImage, so the getters return ""
     * instead of null; the in-stream constructor never sets url at all.
     */
    private String url = "";
    private String thumbnailUrl = "";
    private boolean isNew = false;
    private boolean isRead = false;
    private boolean isAd = false;
    /**
     * Starts true; only a custom template ad whose IsBrowseInApp text is present and not exactly
     * "true" turns it off.
     */
    private boolean isBrowseInApp = true;

    private ArticleEntity articleEntity;
    private NativeCustomTemplateAd nativeCustomTemplateAd;
    private ADVSInstreamInfoModel advsInstreamInfoModel;
    private ADVSInstreamAdPlacer adPlacer;

    /**
     * With a null ad, every field keeps its default and isAd stays false, so openLink would open
     * an empty url in the webview.
     */
    public ArticleItemObject(NativeCustomTemplateAd ad) {

        if (ad != null) {

            // AdMobのカスタムテンプレート広告から項目を取得
            this.title = ad.getText("Headline");

            CharSequence linkUrl = ad.getText("LinkURL");
            if (linkUrl != null) {
                this.url = linkUrl.toString();
            }

            NativeAd.Image mainImage = ad.getImage("MainImage");
            if (mainImage != null) {
                this.thumbnailUrl = mainImage.getUri().toString();
            }

            this.isAd = true;
            this.isRead = false;

            CharSequence isBrowseInApp = ad.getText("IsBrowseInApp");
            if (isBrowseInApp != null) {
                // The comparison is case-sensitive, so "True" yields false and the link goes to an
                // external viewer.
                this.isBrowseInApp = "true".equals(isBrowseInApp.toString());
            }

            this.nativeCustomTemplateAd = ad;
        }
    }

    /**
     * url stays empty here because clicks on this kind of ad go through the placer rather than an
     * intent.
     */
    public ArticleItemObject(ADVSInstreamInfoModel ad, ADVSInstreamAdPlacer placer) {

        if (ad != null) {
            this.title = ad.content();
            this.thumbnailUrl = ad.creative_url();
            this.isAd = true;
            this.isRead = false;

            this.advsInstreamInfoModel = ad;
            this.adPlacer = placer;
        }
    }

    /**
     * Marked read at construction, so such rows never show as unread; isNew stays false.
     */
    public ArticleItemObject(String url, String title, String thumbnailUrl) {

        this.title = title;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.isAd = false;
        this.isRead = true;
        this.isBrowseInApp = true;
    }

    public ArticleItemObject(ArticleEntity articleEntity) {

        this.title = articleEntity.getPost().getTitle();
        this.url = articleEntity.getPost().getUrl();
        this.thumbnailUrl = articleEntity.getPost().getThumbnailUrl();
        // isNew and isRead are read from the shared models only once, at construction, so an item
        // built earlier keeps its old flags until it is rebuilt.
        this.isNew = ModelLocator.getInstance().getArticleModel().isNew(articleEntity);
        this.isRead = ModelLocator.getInstance().getPostReadModel().hasPostId(articleEntity.getPost().getId());

        this.articleEntity = articleEntity;
    }

    public CharSequence getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isAd() {
        return isAd;
    }

    public boolean isBrowseInApp() {
        return isBrowseInApp;
    }

    public ArticleEntity getArticleEntity() {
        return articleEntity;
    }

    public NativeCustomTemplateAd getNativeCustomTemplateAd() {
        return nativeCustomTemplateAd;
    }

    public ADVSInstreamInfoModel getAdvsInstreamInfoModel() {
        return advsInstreamInfoModel;
    }

    public void openLink(Context context) {
        openLink(context, null);
    }

    public void openLink(Context context, GAScreenName screenName) {

        // Both the model and the placer are needed. An in-stream ad built with a null placer falls
        // to the else branch, where isAd is true but there is no template ad, so it opens its
        // empty url in the webview.
        if (this.advsInstreamInfoModel != null && adPlacer != null) {

            adPlacer.sendClickEvent(this.advsInstreamInfoModel);
        } else {

            //広告じゃない場合はリードフラグを付ける
            if (!this.isAd() && this.getArticleEntity() != null) {
                // Recording the post id here is what makes the next item built for this article
                // report isRead as true.
                ModelLocator.getInstance().getPostReadModel().setPostId(this.getArticleEntity().getPost().getId());
            } else if (this.isAd() && this.getNativeCustomTemplateAd() != null) {
                // Reports the click on the Headline asset before navigating.
                this.getNativeCustomTemplateAd().performClick("Headline");
            }

            if (this.isBrowseInApp()) {
                Intent intent = new Intent(context, ArticlesWebviewActivity.class);
                intent.putExtra(ArticlesWebviewActivity.EXTRA_ARTICLE_WEBVIEW_URL, this.url);

                // Only article rows add a post id; ads and url-only rows pass just the url.
                if (this.articleEntity != null) {
                    intent.putExtra(ArticlesWebviewActivity.EXTRA_POST_ID, this.getArticleEntity().getPost().getId());
                }

                context.startActivity(intent);
            } else {
                // Reached only when a template ad's IsBrowseInApp text turned in-app browsing off.
                Uri uri = Uri.parse(this.url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(i);
            }

            if (screenName != null) {
                // The cast throws ClassCastException unless the application object is a
                // NinaruApplication; the pageview carries this item's url.
                screenName.sendPageviewWithAddition((NinaruApplication) context.getApplicationContext(), this.getUrl());
            }
        }
    }
}
