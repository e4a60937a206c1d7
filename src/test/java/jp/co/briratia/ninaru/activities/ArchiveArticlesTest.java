/*
 * Checks the archive screen with the due date set so the user is at day 150. It covers which
 * articles are listed and in what order. A tap opens the article view and marks the post read. In
 * a later launch, the read row's title is drawn in the default typeface and an unread one in bold.
 * Read state lives in the post read model, so it carries from one activity launch to the next
 * within a test.
 */
package jp.co.briratia.ninaru.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.entities.PostEntity;
import jp.co.briratia.ninaru.views.objects.ArticleItemObject;

/**
 * The archive lists past articles 16 to 100; opening one marks it read, and read rows show in
 * plain type.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveArticlesTest {

    /**
     * Builds and fully starts a new archive activity, then idles the main looper so posted work
     * such as filling the list runs before the list is returned.
     */
    private ListView launchArchive() {
        ArchiveArticlesActivity a = Robolectric.buildActivity(ArchiveArticlesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) a.findViewById(R.id.basic_article_listview);
    }

    /** pastDays 150: the due date is 130 days ahead. */
    private static void atDay150() {
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 130);
        ModelLocator.getInstance().getUserModel().setDueDate(due.getTime());
    }

    @Test
    public void archiveListsOlderArticlesAndATapOpensOne() {
        atDay150();
        ListView list = launchArchive();
        ListAdapter adapter = list.getAdapter();
        // Day 150: 26 earlier articles (days 0..147), 15 on the home tab, 11 here, newest first.
        assertEquals(11, adapter.getCount());
        // Newest first: row 0 is day 56 and row 10 is day 0.
        assertEquals(56, ((ArticleItemObject) adapter.getItem(0)).getArticleEntity().getPastDays());
        assertEquals(0, ((ArticleItemObject) adapter.getItem(10)).getArticleEntity().getPastDays());

        // The first row's post must start unread for the tap to show a change.
        PostEntity post = ((ArticleItemObject) adapter.getItem(0)).getArticleEntity().getPost();
        assertFalse(ModelLocator.getInstance().getPostReadModel().hasPostId(post.getId()));
        // performItemClick goes through the list's item click listener as a tap would.
        shadowOf(list).performItemClick(0);
        // The list's context is the archive activity, whose shadow recorded the started intent.
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(ArticlesWebviewActivity.class.getName(), intent.getComponent().getClassName());
        // The article URL is built from the post id under /archives/.
        assertEquals("https://articles.example/archives/" + post.getId(),
                intent.getStringExtra(ArticlesWebviewActivity.EXTRA_ARTICLE_WEBVIEW_URL));
        assertTrue(ModelLocator.getInstance().getPostReadModel().hasPostId(post.getId()));
    }

    @Test
    public void readRowsShowInPlainType() {
        atDay150();
        // The first launch's tap marks row 0 read; the second launch builds its rows with that
        // state.
        shadowOf(launchArchive()).performItemClick(0);
        ListView list = launchArchive();
        // getView with no convert view inflates a fresh row, so its typeface reflects the current
        // read state.
        TextView read = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.articleTitle);
        TextView unread = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.articleTitle);
        // The typeface constants are shared instances, so identity is compared.
        assertSame(Typeface.DEFAULT, read.getTypeface());
        assertSame(Typeface.DEFAULT_BOLD, unread.getTypeface());
    }
}
