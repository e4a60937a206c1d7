/*
 * Opens the article web view for one archive URL, with a due date 180 days ahead, and checks its
 * behaviour. The URL is loaded with ad targeting parameters after a # mark. The share item sends
 * the URL, and the bookmark item toggles a bookmark with a toast and a tracker hit. The web view
 * client routes the bookmark scheme, other hosts and article links three different ways. A
 * thumbnail URL passed in from the page's script becomes the bookmark's eyecatch.
 */
package jp.co.briratia.ninaru.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.BookmarkModel;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.utils.DFPManager;

/**
 * The article view.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlesWebviewTest {

    private static final String URL = "https://articles.example/archives/5";

    private ArticlesWebviewActivity activity;
    private WebView webView;

    /**
     * Each test calls this first; the due date is stored before the activity starts. Idling lets
     * posted setup work finish before the web view is looked up.
     */
    private void open() {
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 180);
        ModelLocator.getInstance().getUserModel().setDueDate(due.getTime());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticlesWebviewActivity.class)
                .putExtra(ArticlesWebviewActivity.EXTRA_ARTICLE_WEBVIEW_URL, URL);
        activity = Robolectric.buildActivity(ArticlesWebviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        webView = (WebView) activity.findViewById(R.id.list);
    }

    /**
     * Robolectric removes the intent it returns, so each call gives the next started intent, and
     * null when none is left.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void articleLoadsWithAdTargetingAndIsSharedAndBookmarked() {
        open();
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertEquals(DFPManager.getURLWithParams(URL), loaded);
        // The parameters follow a # mark, so the article URL itself is unchanged up to that mark.
        assertTrue(loaded.startsWith(URL + "#"));

        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share intent carries the plain URL, without the ad parameters.
        assertEquals(URL, share.getStringExtra(Intent.EXTRA_TEXT));

        // The same item toggles: the first tap adds the bookmark, the second removes it.
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        // Bookmarks are keyed by the URL's path, not the full URL.
        assertTrue(BookmarkModel.hasBookmark("/archives/5"));
        assertEquals(activity.getString(R.string.added_in_favorites), ShadowToast.getTextOfLatestToast());
        // The tracker keeps its last hit as a map of field names to values.
        Map<String, String> hit = ((NinaruApplication) activity.getApplication()).getTracker().getLastHit();
        assertEquals("Bookmark", hit.get("category"));
        assertEquals("Add", hit.get("action"));
        assertEquals("/archives/5", hit.get("label"));

        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        assertFalse(BookmarkModel.hasBookmark("/archives/5"));
        assertEquals(activity.getString(R.string.removed_in_favorites), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksAreRoutedByKind() {
        open();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // true means the web view does not load the URL itself. The bookmark scheme toggles the
        // bookmark and updates the page through a javascript: URL, with no new screen started.
        assertTrue(client.shouldOverrideUrlLoading(webView, "ninarubookmark://toggle"));
        assertTrue(BookmarkModel.hasBookmark("/archives/5"));
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("bookmark-on"));
        assertEquals(null, next());

        // A link to another host is handed to an outside app by an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example/page"));
        Intent outside = next();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://other.example/page", outside.getDataString());

        // A link on the article host opens a new article view with that URL.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://articles.example/archives/7"));
        Intent inside = next();
        assertEquals(ArticlesWebviewActivity.class.getName(), inside.getComponent().getClassName());
        assertEquals("https://articles.example/archives/7",
                inside.getStringExtra(ArticlesWebviewActivity.EXTRA_ARTICLE_WEBVIEW_URL));
    }

    @Test
    public void pageEyecatchBecomesTheBookmarkThumbnail() {
        open();
        // The page's script reaches the activity through the interface registered under this name.
        ArticlesWebviewActivity.JavaScriptInterface js = (ArticlesWebviewActivity.JavaScriptInterface)
                shadowOf(webView).getJavascriptInterface("ArticlesWebviewActivity");
        // Called directly, as the page's script would call it. The URL is kept and used when the
        // bookmark is added.
        js.fetchThumbnailUrl("https://articles.example/img/5.png");
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        assertEquals("https://articles.example/img/5.png",
                BookmarkModel.getBookmarkEntities().get(0).getEyecatchUrl());
    }
}
