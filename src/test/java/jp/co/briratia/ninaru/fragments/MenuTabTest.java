/*
 * Robolectric tests that drive MainActivity's menu tab. openMenuTab stores a due date 180 days
 * ahead, builds the activity, idles the main looper, takes an ad-request baseline and then opens
 * the tab, idling again so that posted callbacks have run before any test starts. Each test clicks
 * rows of the settings list by position: row 0 is the due date, rows 1 to 5 are web pages, row 6
 * is share and row 7 is review. It then checks the Intent taken from the shadow activity and the
 * tracker's last hit. The helpers read that hit, turn a DatePicker into a day of the year, and
 * count ad loads in the log.
 */
package jp.co.briratia.ninaru.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.activities.MainActivity;
import jp.co.briratia.ninaru.activities.SettingsWebviewActivity;
import jp.co.briratia.ninaru.models.MenuModel;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.enums.SettingsWebviewUrl;
import jp.co.briratia.ninaru.utils.PregnancyCalculator;

/**
 * The menu tab of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTabTest {

    /**
     * Rebuilt for each test by openMenuTab.
     */
    private MainActivity main;
    private ListView settings;
    /**
     * Number of ad loads logged before the tab click, so shareReviewAndRecommendedApps can tell
     * how many loads the click added.
     */
    private int adRequestsBefore;

    @Before
    public void openMenuTab() {
        // The due date goes into the shared ModelLocator before the activity is built, so the
        // activity already has a user when it is created.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 180);
        ModelLocator.getInstance().getUserModel().setDueDate(due.getTime());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs queued main-looper work from setup first, so the baseline below does not count
        // loads still pending from creation.
        shadowOf(Looper.getMainLooper()).idle();
        adRequestsBefore = adRequests();
        main.findViewById(R.id.tab_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings = main.findViewById(R.id.menu_setting_list_view);
    }

    @Test
    public void menuListsSettingsAndChangesTheDueDate() {
        // Expected rows come from a fresh MenuModel, so this checks that the adapter shows the
        // model's titles in the model's order.
        java.util.List<String> titles = MenuModel.createInstance(main).getSettingItemTitles();
        assertEquals(titles.size(), settings.getCount());
        for (int i = 0; i < titles.size(); i++) {
            assertEquals(titles.get(i), settings.getItemAtPosition(i));
        }

        // Row 0 opens a DatePickerDialog, which ShadowDialog keeps as the latest dialog.
        settings.performItemClick(null, 0, 0);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        Calendar shown = Calendar.getInstance();
        shown.setTime(ModelLocator.getInstance().getUserModel().getDueDate());
        // Only the day of the year is compared, for example the 180-day-ahead date against the
        // picker's year, month and day.
        assertEquals(shown.get(Calendar.DAY_OF_YEAR), dayOfYear(picker));

        // A date 200 days ahead differs from the stored one, so a saved change can be seen.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_MONTH, 200);
        // Calendar.MONTH is zero-based, as DatePicker.updateDate expects, so the value passes
        // straight through.
        picker.updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored date has its time of day cut off, so it equals the truncated picked date and
        // not next itself.
        assertEquals(PregnancyCalculator.truncateTime(next.getTime()),
                ModelLocator.getInstance().getUserModel().getDueDate());
        Map<String, String> hit = lastHit();
        assertEquals("DueDate", hit.get("category"));
        assertEquals("ChangeOnSettings", hit.get("action"));
    }

    /** Rows 1-5 open their page in the settings web view, each with its pageview. */
    @Test
    public void webPageRows() {
        SettingsWebviewUrl[] urls = {SettingsWebviewUrl.FAQ, SettingsWebviewUrl.CONTACTS,
                SettingsWebviewUrl.TERMS, SettingsWebviewUrl.ABOUTAPP, SettingsWebviewUrl.LICENSES};
        String[] screens = {"Settings_Faq", "Settings_Contact", "Settings_Terms", "Settings_AboutApp",
                "Settings_Licenses"};
        for (int i = 0; i < urls.length; i++) {
            // Rows 1 to 5 match urls[i] and screens[i] through i + 1.
            settings.performItemClick(null, i + 1, i + 1);
            // getNextStartedActivity removes the Intent it returns, so each pass of the loop sees
            // only the Intent its own click started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(SettingsWebviewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(urls[i].getUrl(), intent.getStringExtra(SettingsWebviewActivity.EXTRA_SETTINGS_WEBVIEW_URL));
            // The title extra is the row's own list text.
            assertEquals(settings.getItemAtPosition(i + 1),
                    intent.getStringExtra(SettingsWebviewActivity.EXTRA_SETTINGS_WEBVIEW_TITLE));
            assertEquals(screens[i], lastHit().get("screenName"));
        }
    }

    /** Share, review and a recommended app leave the app; the ad request leaves the app rows. */
    @Test
    public void shareReviewAndRecommendedApps() {
        settings.performItemClick(null, 6, 6);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=jp.co.briratia.ninaru"));

        settings.performItemClick(null, 7, 7);
        Intent review = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals("market://details?id=jp.co.briratia.ninaru", review.getDataString());

        // Opening the menu tab made exactly one AdLoader request on top of the baseline.
        assertEquals(adRequestsBefore + 1, adRequests());
        ListView apps = main.findViewById(R.id.menu_recommend_app_list_view);
        assertEquals(2, apps.getCount()); // after the no-fill callback (idled in openMenuTab)
        // getView(1, null, apps) inflates row 1 afresh, which lets the test read its title without
        // the list being laid out.
        TextView title = apps.getAdapter().getView(1, null, apps).findViewById(R.id.recommend_apps_title);
        assertEquals("手作り離乳食", title.getText().toString());
        apps.performItemClick(null, 1, 1);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.weaningapp", store.getDataString());
        assertEquals("RecommendApps_手作り離乳食", lastHit().get("screenName"));
    }

    private Map<String, String> lastHit() {
        // The application's tracker keeps only the last hit, as a map keyed by names such as
        // category, action and screenName.
        return ((NinaruApplication) main.getApplication()).getTracker().getLastHit();
    }

    /**
     * Builds a Calendar from the picker's fields; it keeps the current time of day, which does not
     * affect DAY_OF_YEAR.
     */
    private static int dayOfYear(DatePicker picker) {
        Calendar cal = Calendar.getInstance();
        cal.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return cal.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Counts log lines under the AdLoader tag whose message starts with loadAd; ShadowLog keeps
     * these lines across calls, which is why a baseline is needed.
     */
    private static int adRequests() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("com.google.android.gms.ads.AdLoader")) {
            if (item.msg.startsWith("loadAd")) n++;
        }
        return n;
    }
}
