/*
 * Walks the category screens from MainActivity's search tab down to an article, with the due date
 * 100 days ahead. Each step clicks a list row, reads the intent the shadow recorded, and checks
 * its target class and category id. It then builds the next activity from that intent, so the
 * extras decide what the next screen loads. The screen names sent to the tracker on the posts
 * screen are checked too.
 */
package jp.co.briratia.ninaru.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.views.objects.ArticleItemObject;

/**
 * The search tab's categories lead to child categories, posts and the article view.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Test
    public void categoriesLeadFromTheSearchTabToAnArticle() {
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 100);
        ModelLocator.getInstance().getUserModel().setDueDate(due.getTime());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click switches the pager to the search page; idling lets that page fill its category
        // list.
        main.findViewById(R.id.tab_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView topLevel = main.findViewById(R.id.search_category_list_view);

        // With a null view, performItemClick calls the item listener with this position and id. A
        // category with posts opens the posts screen with its id, 3; one with only children opens
        // the list screen, with id 1.
        topLevel.performItemClick(null, 2, 2); // お金と手続き has posts
        assertStarted(main, CategoryPostsActivity.class, 3);
        topLevel.performItemClick(null, 0, 0); // 妊娠中のからだ has children only
        Intent intent = assertStarted(main, CategoryListActivity.class, 1);

        CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
        // The child list screen takes its title from the chosen category.
        assertEquals("妊娠中のからだ", list.getTitle().toString());
        ListView children = list.findViewById(R.id.category_listview);
        assertEquals(2, children.getCount());
        assertEquals(Arrays.asList("つわり", "体重管理"),
                Arrays.asList(children.getItemAtPosition(0), children.getItemAtPosition(1)));
        children.performItemClick(null, 0, 0);
        // The first child opens the posts screen with id 11.
        intent = assertStarted(list, CategoryPostsActivity.class, 11);

        CategoryPostsActivity posts = Robolectric.buildActivity(CategoryPostsActivity.class, intent).setup().get();
        assertEquals("つわり", posts.getTitle().toString());
        assertEquals("Category_つわり", lastHit(posts));
        ListView postList = posts.findViewById(R.id.category_posts_listview);
        assertEquals(3, postList.getCount());
        // The rows are 記事4, 記事5 and 記事6 in that order, so row 1 is post 5.
        for (int i = 0; i < 3; i++) {
            assertEquals("記事" + (4 + i), ((ArticleItemObject) postList.getItemAtPosition(i)).getTitle());
        }
        postList.performItemClick(null, 1, 1);
        intent = shadowOf(posts).getNextStartedActivity();
        assertEquals(ArticlesWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://articles.example/archives/5",
                intent.getStringExtra(ArticlesWebviewActivity.EXTRA_ARTICLE_WEBVIEW_URL));
        // Opening the article records a screen name made from the article view, the category
        // source and the URL.
        assertEquals("ArticleWebview_Category_https://articles.example/archives/5", lastHit(posts));
    }

    /**
     * Pops the next started intent and checks its target and category id. The same extra key is
     * read for both screens, and a missing id reads as 0.
     */
    private static Intent assertStarted(Activity from, Class<?> screen, int categoryId) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(categoryId, intent.getIntExtra(CategoryListActivity.EXTRA_CATEGORY_ID, 0));
        return intent;
    }

    /**
     * Reads the screenName field of the last hit recorded by the app's tracker.
     */
    private static String lastHit(Activity activity) {
        return ((NinaruApplication) activity.getApplication()).getTracker().getLastHit().get("screenName");
    }
}
