/*
 * Shows one article URL in a WebView, with share and bookmark actions in the action bar. onCreate
 * adds an app suffix to the user agent, exposes a JavaScript bridge, and loads a filtered form of
 * the URL. The page callbacks then set the title, drive the refresh spinner, fetch a thumbnail
 * through the bridge, and keep the favourite icon in step with BookmarkModel. The bookmark toggle
 * can be started from the menu or from a link clicked inside the page. Every link clicked in the
 * page is handled by the app, never by this WebView.
 */
package jp.co.briratia.ninaru.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.github.ksoichiro.android.observablescrollview.ObservableWebView;

import java.io.InputStream;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.BookmarkModel;
import jp.co.briratia.ninaru.models.enums.GAEventName;
import jp.co.briratia.ninaru.utils.NinaruUtil;

public class ArticlesWebviewActivity extends NinaruBaseActivity
{
    public static final String EXTRA_POST_ID = "jp.co.briratia.ninaru.EXTRA_POST_ID";
    /**
     * Read in onCreate. shouldOverrideUrlLoading also writes it when it opens a linked page in a
     * new instance of this activity.
     */
    public static final String EXTRA_ARTICLE_WEBVIEW_URL = "jp.co.briratia.ninaru.EXTRA_ARTICLE_WEBVIEW_URL";

    private static final String TAG = ArticlesWebviewActivity.class.getName();

    private SwipeRefreshLayout mRefreshLayout;

    private ObservableWebView webView;

    /**
     * Exposed to page scripts under this class's simple name. The page calls it back with the
     * thumbnail URL.
     */
    private JavaScriptInterface mJavaScriptInterface;

    /**
     * Holds the unfiltered URL from the intent. Sharing and bookmark paths use this value, not the
     * filtered URL that was loaded.
     */
    private String url;
    /**
     * Stays null until onCreateOptionsMenu runs, so page callbacks that arrive earlier must check
     * for null.
     */
    private MenuItem menuFavorite;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles_webview);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // リフレッシュレイアウト作成
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshlayout);
        // Swiping is turned off; the layout is used only as a loading spinner, which the page
        // callbacks turn on and off.
        mRefreshLayout.setEnabled(false);

        // WebView初期化
        webView = (ObservableWebView) findViewById(R.id.list);
        String userAgent = webView.getSettings().getUserAgentString();
        // For example, the stock agent becomes "<stock agent> jp.co.briratia.ninaru/5.0", if the
        // package name is jp.co.briratia.ninaru.
        String additionalUserAgent = " " + getPackageName() + "/5.0";

        // UserAgent書き換え
        webView.getSettings().setUserAgentString(userAgent + additionalUserAgent);
        // JSInterface追加
        mJavaScriptInterface = new JavaScriptInterface();
        // The name given here must match the object name that the script in fetchThumbnailUrl
        // calls, since both come from getSimpleName.
        webView.addJavascriptInterface(mJavaScriptInterface, getClass().getSimpleName());

        // JSを有効にする
        webView.getSettings().setJavaScriptEnabled(true);

        // Intentを取得
        Intent intent = getIntent();
        // IntentのURLを読み込む
        url = intent.getStringExtra(EXTRA_ARTICLE_WEBVIEW_URL);

        // Only this filtered form is loaded; the url field still holds the raw value.
        String loadingUrl = NinaruUtil.getLoadUrlFilter(url);

        Log.d(TAG, "Open URL: " + loadingUrl);
        webView.loadUrl(loadingUrl);

        webView.setWebViewClient(mWebViewClient);
        webView.setWebChromeClient(mWebChromeClient);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        //
        // Inflate the menu; this adds items to the action bar if it is present.
        //
        getMenuInflater().inflate(R.menu.menu_articles_webview, menu);

        menuFavorite = menu.findItem(R.id.action_favorite);
        // Hidden until updateMenuFavoriteIcon finds that the URL can be bookmarked.
        menuFavorite.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        //
        // Handle item selection.
        //
        switch(item.getItemId())
        {
            case R.id.action_share:
            {
                Log.d(TAG, "selected share button");
                // Shares the raw intent URL as plain text through the system chooser.
                Intent intent = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, url);
                startActivity(intent);

                return true;
            }

            case R.id.action_favorite:
            {
                Log.d(TAG, "selected favorite button");
                addOrRemoveBookmark();

                return true;
            }
        }

        // Any other item, such as the home/up button, goes to the base class.
        return super.onOptionsItemSelected(item);
    }

    // 記事をお気に入りに追加あるいはお気に入りから削除する
    private void addOrRemoveBookmark()
    {
        // This can still be an empty string if the page has not called back yet, or if the page
        // was not a URL that triggers the fetch.
        String thumbnailUrl = mJavaScriptInterface.getThumbnailUrl();
        String path = BookmarkModel.urlToPath(url);

        String title = webView.getTitle();

        // For URLs that cannot be bookmarked, nothing happens: no toast, no event and no icon
        // change.
        if(BookmarkModel.canBookmark(url))
        {
            if (BookmarkModel.hasBookmark(path))
            {
                BookmarkModel.remove(path);
                Toast.makeText(this, R.string.removed_in_favorites, Toast.LENGTH_SHORT).show();

                GAEventName.Bookmark_Remove.sendEvent((NinaruApplication) getApplication(), path);
            }
            else
            {
                BookmarkModel.add(path, title, thumbnailUrl);
                Toast.makeText(this, R.string.added_in_favorites, Toast.LENGTH_SHORT).show();

                GAEventName.Bookmark_Add.sendEvent((NinaruApplication) getApplication(), path);
            }

            // Refreshes both the menu icon and the page's bookmark state after the toggle.
            updateMenuFavoriteIcon();
        }
    }

    // お気に入りに追加されているかどうか分かるようにアイコンを更新する
    private void updateMenuFavoriteIcon()
    {
        // Page callbacks can run before the menu exists; in that case the update is skipped.
        if(menuFavorite != null)
        {
            String path = BookmarkModel.urlToPath(url);

            if(BookmarkModel.canBookmark(url))
            {
                menuFavorite.setVisible(true);
                if (BookmarkModel.hasBookmark(path))
                {
                    menuFavorite.setIcon(R.drawable.favorite_icon_on);
                    // Runs an asset script in the page so the page's own bookmark control matches
                    // the stored state.
                    String scriptFileName = "bookmark_update_on.js";
                    try
                    {
                        InputStream is = getAssets().open(scriptFileName);
                        String scriptString = NinaruUtil.convertStreamToString(is);
                        Log.d(TAG, "scriptString: " + scriptString);
                        webView.loadUrl("javascript:" + scriptString);
                    }
                    catch (Exception e)
                    {
                        Log.e(TAG, "No exists file: " + scriptFileName);
                    }
                }
                else {
                    menuFavorite.setIcon(R.drawable.favorite_icon_off);
                    String scriptFileName = "bookmark_update_off.js";
                    try
                    {
                        InputStream is = getAssets().open(scriptFileName);
                        String scriptString = NinaruUtil.convertStreamToString(is);
                        Log.d(TAG, "scriptString: " + scriptString);
                        webView.loadUrl("javascript:" + scriptString);
                    }
                    catch (Exception e)
                    {
                        Log.e(TAG, "No exists file: " + scriptFileName);
                    }
                }
            }
            else
            {
                menuFavorite.setVisible(false);
            }
        }
    }

    private WebViewClient mWebViewClient = new WebViewClient()
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // Shows the spinner for each page load; onPageFinished hides it again.
            mRefreshLayout.setRefreshing(true);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            setTitle(view.getTitle());
            mRefreshLayout.setRefreshing(false);
            // Once a page has loaded, the favourite icon and the page's bookmark script are
            // brought in line with the stored bookmarks.
            updateMenuFavoriteIcon();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url)
        {
            // Three routes: the bookmark link toggles the bookmark, a URL that is not a hack URL
            // opens in an external viewer, and a hack URL opens in a new instance of this
            // activity. Returning true means the current WebView never moves to the clicked URL
            // itself.
            if(NinaruUtil.isNinarubookmark(url))
            {
                Log.d(TAG, "isNinarubookmark");
                addOrRemoveBookmark();
            }
            else if(!NinaruUtil.isHackUrl(url))
            {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
            else
            {
                Intent intent = new Intent(getApplicationContext(), ArticlesWebviewActivity.class);
                intent.putExtra(ArticlesWebviewActivity.EXTRA_ARTICLE_WEBVIEW_URL, url);
                startActivity(intent);
            }

            return true;
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient()
    {
        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            // Reads the URL from the view, because the outer url field may differ from the page
            // now showing.
            String url = view.getUrl();
            String contentTitle = view.getTitle();

            setTitle(contentTitle);
            if (NinaruUtil.isHackUrl(url))
            {
                // The thumbnail is fetched only for hack URLs.
                fetchThumbnailUrl();
            }

            // The icon update is delayed 250 ms. The Handler is created on the UI thread, where
            // WebChromeClient callbacks run, so the Runnable runs there too.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateMenuFavoriteIcon();
                }
            }, 250);
        }
    };

    // サムネイルとして使用する画像のURLを取得する
    private void fetchThumbnailUrl()
    {
        // The script reads the content of the app:eyecatch meta tag and passes '' when the tag or
        // its content is missing. For example, a page with content "a.jpg" calls
        // fetchThumbnailUrl("a.jpg") on the bridge.
        String url = "javascript:"+getClass().getSimpleName()+".fetchThumbnailUrl((document.querySelector('meta[name=\"app:eyecatch\"]') || {}).content || '')";
        webView.loadUrl(url);
    }

    class JavaScriptInterface
    {
        /**
         * Marked volatile because the page calls the bridge on a WebView thread, while
         * addOrRemoveBookmark reads the value on the UI thread.
         */
        private volatile String thumbnailUrl = "";

        public String getThumbnailUrl()
        {
            return thumbnailUrl;
        }

        @JavascriptInterface
        public void fetchThumbnailUrl(String url)
        {
            // A null argument leaves the previous thumbnail value in place.
            if(url != null)
            {
                thumbnailUrl = url;
            }
        }
    }
}
