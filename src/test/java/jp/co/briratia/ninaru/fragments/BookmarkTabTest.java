/*
 * Tests the bookmark tab of MainActivity. Setup stores a due date, builds the activity and taps
 * the bookmark tab. Bookmarks added through BookmarkModel must appear once the tab re-reads them,
 * on onResume or on switching back to the tab, listed newest first. Tapping a bookmark opens the
 * article web view on the root URL string plus its path.
 */
package jp.co.briratia.ninaru.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.activities.ArticlesWebviewActivity;
import jp.co.briratia.ninaru.activities.MainActivity;
import jp.co.briratia.ninaru.models.BookmarkModel;
import jp.co.briratia.ninaru.models.ModelLocator;

/**
 * The bookmark tab of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkTabTest {

    /**
     * Kept so the test can drive pause and resume on the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openBookmarkTab() {
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 100);
        ModelLocator.getInstance().getUserModel().setDueDate(due.getTime());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // tap idles the main looper, so the tab switch has finished before the test starts.
        tap(R.id.tab_bookmark);
    }

    @Test
    public void bookmarksShowNewestFirstOnReturnAndOpen() throws InterruptedException {
        ListView list = main.findViewById(R.id.bookmark_list_view);
        // With no bookmarks, the empty text shows and the list is GONE.
        assertEquals(View.VISIBLE, main.findViewById(R.id.bookmark_empty_text).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // Added in the article view; the user comes back to the tab (onResume).
        BookmarkModel.add("/archives/5", "記事5", "https://articles.example/img/5.png");
        // The short pause keeps the two adds from landing in the same millisecond, so the
        // newest-first order is fixed.
        Thread.sleep(5);
        BookmarkModel.add("/archives/9", "記事9", "https://articles.example/img/9.png");
        // pause followed by resume fires onResume, which is where the tab re-reads the bookmarks
        // here.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, main.findViewById(R.id.bookmark_empty_text).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("記事9", title(list, 0));
        assertEquals("記事5", title(list, 1));
        // Position 1 is the older bookmark, /archives/5, and the intent URL is the root URL string
        // with that path appended.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticlesWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(main.getString(R.string.hack_root_url) + "/archives/5",
                intent.getStringExtra(ArticlesWebviewActivity.EXTRA_ARTICLE_WEBVIEW_URL));
    }

    /** Switching back to the tab (the pager's page selection) re-reads the bookmarks too. */
    @Test
    public void tabSwitchRereads() {
        BookmarkModel.add("/archives/7", "記事7", "https://articles.example/img/7.png");
        // Leaving the tab and returning to it, with no resume, must still pick up the bookmark
        // added before.
        tap(R.id.tab_menu);
        tap(R.id.tab_bookmark);
        ListView list = main.findViewById(R.id.bookmark_list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("記事7", title(list, 0));
    }

    private void tap(int tabId) {
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(ListView list, int position) {
        // Rows are built from the adapter rather than read from the screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.articleTitle)).getText().toString();
    }
}
