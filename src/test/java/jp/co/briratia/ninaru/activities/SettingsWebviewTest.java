/*
 * Checks that the settings web view activity takes its title and its URL from two intent extras.
 * Without extras, it must keep the app name as its title and load no URL.
 */
package jp.co.briratia.ninaru.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.briratia.ninaru.R;

/**
 * The settings web view shows the given page under the given title.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsWebviewTest {

    @Test
    public void showsTheGivenUrlWithTheGivenTitle() {
        // Both extras go on an explicit intent passed to buildActivity, so the activity reads them
        // during setup as it would on a real launch.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsWebviewActivity.class)
                .putExtra(SettingsWebviewActivity.EXTRA_SETTINGS_WEBVIEW_URL, "https://www.company.example/product/app/faq")
                .putExtra(SettingsWebviewActivity.EXTRA_SETTINGS_WEBVIEW_TITLE, "よくある質問");
        SettingsWebviewActivity activity = Robolectric.buildActivity(SettingsWebviewActivity.class, intent).setup().get();
        assertEquals("よくある質問", activity.getTitle().toString());
        // The WebView shadow records the last URL handed to loadUrl, so the assertion needs no
        // network.
        assertEquals("https://www.company.example/product/app/faq",
                shadowOf((WebView) activity.findViewById(R.id.settings_web_view)).getLastLoadedUrl());
    }

    @Test
    public void withoutExtrasLoadsNothingAndKeepsTheAppTitle() {
        SettingsWebviewActivity activity = Robolectric.buildActivity(SettingsWebviewActivity.class).setup().get();
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
        // A null last-loaded URL means loadUrl was never called.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.settings_web_view)).getLastLoadedUrl());
    }
}
