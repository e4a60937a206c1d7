/*
 * Shows a web page in a WebView. The caller sets the URL and an optional title in intent extras,
 * keyed by the two public constants.
 */
package jp.co.briratia.ninaru.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import jp.co.briratia.ninaru.R;

public class SettingsWebviewActivity extends NinaruBaseActivity {

    /**
     * Callers must put extras under these exact keys for onCreate to find them.
     */
    public static final String EXTRA_SETTINGS_WEBVIEW_URL = "jp.co.briratia.ninaru.SETTINGS_WEBVIEW_URL";
    public static final String EXTRA_SETTINGS_WEBVIEW_TITLE = "jp.co.briratia.ninaru.SETTINGS_WEBVIEW_TITLE";

    private static final String TAG = SettingsWebviewActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_webview);

        WebView webView = (WebView) findViewById(R.id.settings_web_view);

        Intent intent = getIntent();
        String extraUrl = intent.getStringExtra(EXTRA_SETTINGS_WEBVIEW_URL);

        String title = intent.getStringExtra(EXTRA_SETTINGS_WEBVIEW_TITLE);
        // Without the title extra, the activity keeps its default title.
        if (title != null)
            setTitle(title);

        // With no URL extra nothing is loaded, and the WebView stays blank.
        if (extraUrl != null)
            webView.loadUrl(extraUrl);
    }
}
