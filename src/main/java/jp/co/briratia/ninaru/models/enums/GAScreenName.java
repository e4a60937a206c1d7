/*
 * Names screens for Google Analytics screen hits, and the constant's name is the screen name sent.
 * sendPageview sets the tracker's screen name, then builds and sends an app-view hit. When a due
 * date is set, that hit carries the same pastDays, months and trimester dimensions as GAEventName.
 * Constants ending in an underscore read as prefixes: sendPageviewWithAddition appends a caller
 * suffix, so Category_ plus "12" gives Category_12.
 */
package jp.co.briratia.ninaru.models.enums;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.models.ModelLocator;

//GAに送信対象とする画面ヒットイベントの一覧

public enum GAScreenName {
    //ホームの画面
    Home,
    Home_Congratulations,
    Home_SpecialContents,
    Home_ArchiveArticles,

    //メニュー選択時トップ画面
    MenuSettings,
    //出産予定日の設定画面
    Settings_DueDate,
    //お問い合わせ画面
    Settings_Contact,
    //FAQ画面
    Settings_Faq,
    //利用規約画面
    Settings_Terms,
    //アプリ情報画面
    Settings_AboutApp,
    //ライセンス画面
    Settings_Licenses,
    //アプリをシェア画面
    Settings_Share,
    //アプリをレビュー画面
    Settings_Review,
    //レビューリクエスト画面
    RequestReview,

    //スタータータブ
    StartTutorial,

    //アプリ起動時
    Launched_PastDays_Is_,

    //タイムライン
    Timeline,
    Timeline_Birthday,

    //ブックマーク
    Bookmark,

    //検索画面
    Search,

    //カテゴリページ
    Category_,

    //記事ビュー
    ArticleWebview_New_,
    ArticleWebview_Past_,
    ArticleWebview_Archive_,
    ArticleWebview_Search_,
    ArticleWebview_ReccomendSearch_,
    ArticleWebview_Category_,
    ArticleWebview_Bookmark_,


    //リコメンドアプリ
    RecommendApps_;


    public void sendPageview(NinaruApplication ninaruApplication) {
        sendPageview(ninaruApplication, name());
    }

    public void sendPageview(NinaruApplication ninaruApplication, String screenName) {
        Tracker tracker = ninaruApplication.getTracker();

        // The screen name is set on the tracker itself, so it stays in place for later hits
        // through the same tracker until another screen name is set.
        tracker.setScreenName(screenName);

        HitBuilders.AppViewBuilder appViewBuilder = new HitBuilders.AppViewBuilder();

        // カスタムディメンション追加 / 出産予定日が設定されてない場合は送らない
        if (ModelLocator.getInstance().getUserModel().hasDueDate()) {
            int pastDays = ModelLocator.getInstance().getUserModel().getCurrentPastDays();
            int months = ModelLocator.getInstance().getUserModel().getCurrentMonths();
            String trimester = ModelLocator.getInstance().getUserModel().getTrimester();

            appViewBuilder.setCustomDimension(GACustomDimension.PASTDAYS.getIndex(), String.valueOf(pastDays))
                    .setCustomDimension(GACustomDimension.MONTHS.getIndex(), String.valueOf(months))
                    .setCustomDimension(GACustomDimension.TRIMESTER.getIndex(), trimester);
        }

        // The hit is sent after setScreenName, so it is recorded under the screen name just set.
        tracker.send(appViewBuilder.build());
    }

    public void sendPageviewWithAddition(NinaruApplication ninaruApplication, String additionString) {
        // Plain concatenation with no separator, so Launched_PastDays_Is_ plus "120" becomes
        // Launched_PastDays_Is_120. A null suffix appends the text null.
        String screenName = name() + additionString;
        sendPageview(ninaruApplication, screenName);
    }
}
