/*
 * Robolectric tests of MainActivity's search tab at pregnancy week 14. The setup stores a due date
 * that puts the user 100 days in, builds the activity and opens the tab. The tests check the
 * keyword and category lists, then check that a keyword row, the search button and the keyboard's
 * search key each start ArticlesWebviewActivity with a search URL. A blank query starts nothing.
 * assertOpened takes the next started Intent and checks it, and items reads a list's adapter in
 * order.
 */
package jp.co.briratia.ninaru.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.activities.ArticlesWebviewActivity;
import jp.co.briratia.ninaru.activities.MainActivity;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.utils.NinaruUtil;

/**
 * The search tab of MainActivity at week 14.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {

    private MainActivity activity;

    @Before
    public void openSearchTab() {
        Calendar due = Calendar.getInstance();
        // 280 - 100 puts the due date 180 days ahead; 100 past days divided by 7 gives week 14.
        due.add(Calendar.DAY_OF_MONTH, 280 - 100); // pastDays 100 = week 14
        ModelLocator.getInstance().getUserModel().setDueDate(due.getTime());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchTabShowsKeywordsAndCategoriesAndOpensSearches() {
        ListView keywords = activity.findViewById(R.id.search_keyword_list_view);
        // The keywords follow the current week, so both carry the 14週 prefix.
        assertEquals(Arrays.asList("14週 胎動", "14週 眠気"), items(keywords));
        assertEquals(Arrays.asList("妊娠中のからだ", "赤ちゃん", "お金と手続き"),
                items((ListView) activity.findViewById(R.id.search_category_list_view)));

        // Row 1 is the second keyword, so its URL is built from "14週 眠気" by
        // NinaruUtil.getSearchUrl.
        keywords.performItemClick(null, 1, 1);
        assertOpened(NinaruUtil.getSearchUrl(activity, "14週 眠気"));

        ((EditText) activity.findViewById(R.id.search_query_edit_text)).setText("つわり");
        activity.findViewById(R.id.search_button).performClick();
        // The query shows in the URL as plain text, not percent-encoded.
        assertOpened("https://articles.example/?s=つわり");
        assertEquals("ArticleWebview_Search_つわり",
                ((NinaruApplication) activity.getApplication()).getTracker().getLastHit().get("screenName"));
    }

    /** The keyboard's search key searches too; an empty or blank query opens nothing either way. */
    @Test
    public void searchKeyAndEmptyQuery() {
        EditText query = activity.findViewById(R.id.search_query_edit_text);
        // Two spaces count as empty, and both the button and the search key are tried before the
        // single check.
        query.setText("  ");
        activity.findViewById(R.id.search_button).performClick();
        // onEditorAction hands IME_ACTION_SEARCH to the EditText's action listener, just as the
        // keyboard key does.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(activity).getNextStartedActivity());

        query.setText("眠気");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertOpened("https://articles.example/?s=眠気");
    }

    private void assertOpened(String url) {
        // Takes and removes the next started Intent; with none it returns null and the next line
        // throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticlesWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra(ArticlesWebviewActivity.EXTRA_ARTICLE_WEBVIEW_URL));
    }

    /**
     * Reads the adapter's items rather than the visible rows, so the result does not depend on
     * layout.
     */
    private static List<Object> items(ListView listView) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            items.add(listView.getAdapter().getItem(i));
        }
        return items;
    }
}
