/*
 * Robolectric tests that call models with the application context, without a screen, and check the
 * rules the screens rely on. They cover read marks, the encyclopedia tree and its links, Appinfo
 * values with their -1 default, the split of articles into new, past and archived lists, the
 * review-request rules, bookmarks, and PregnancyCalculator arithmetic. dueDateForPastDays turns a
 * count of past days into a due date, using 280 days as full term, and tests store it through the
 * shared ModelLocator.
 */
package jp.co.briratia.ninaru.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import io.realm.Realm;
import io.realm.RealmResults;

import jp.co.briratia.ninaru.models.entities.ArticleEntity;
import jp.co.briratia.ninaru.models.entities.BookmarkEntity;
import jp.co.briratia.ninaru.models.entities.EncyclopediaDirectoryEntity;
import jp.co.briratia.ninaru.models.enums.AppinfoEntityKey;
import jp.co.briratia.ninaru.utils.PregnancyCalculator;

/**
 * Model calls without a screen, and the model rules the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    /**
     * The Robolectric application serves as the Context for the models that take one.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * For example, 150 past days gives a due date 130 days from now.
     */
    private static Date dueDateForPastDays(int pastDays) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 280 - pastDays);
        return cal.getTime();
    }

    @Test
    public void modelCallsWithoutAScreen() {
        ArticleHistoryModel history = ArticleHistoryModel.createInstance(context);
        // Read marks are kept per id: marking 3 leaves 4 unread.
        assertFalse(history.isRead(3));
        history.setIsRead(3);
        assertTrue(history.isRead(3));
        assertFalse(history.isRead(4));

        EncyclopediaDirectoryModel directories = EncyclopediaDirectoryModel.createInstance(context);
        // getItems() with no argument returns the top-level directories, ids 1 and 2.
        RealmResults<EncyclopediaDirectoryEntity> top = directories.getItems();
        assertEquals(2, top.size());
        assertEquals(1, top.get(0).getId());
        assertEquals(2, top.get(1).getId());
        // getItems(1) returns the children of directory 1, ids 3 and 4.
        assertEquals(3, directories.getItems(1).get(0).getId());
        assertEquals(4, directories.getItems(1).get(1).getId());
        assertEquals(2, EncyclopediaLinkModel.createInstance(context).getItems(3).size());

        // A key that was never set reads as -1, and a second setVal replaces the first.
        assertEquals(-1, AppinfoModel.getVal(AppinfoEntityKey.CURRENT_ARTICLES_VERSION));
        AppinfoModel.setVal(AppinfoEntityKey.CURRENT_ARTICLES_VERSION, 3);
        assertEquals(3, AppinfoModel.getVal(AppinfoEntityKey.CURRENT_ARTICLES_VERSION));
        AppinfoModel.setVal(AppinfoEntityKey.CURRENT_ARTICLES_VERSION, 5);
        assertEquals(5, AppinfoModel.getVal(AppinfoEntityKey.CURRENT_ARTICLES_VERSION));
        assertEquals(-1, AppinfoModel.getVal(AppinfoEntityKey.LAST_LAUNCH_PAST_DAYS));
    }

    @Test
    public void articlesSplitIntoNewPastAndArchive() {
        ArticleModel articles = ModelLocator.getInstance().getArticleModel();
        // With no due date stored yet, each update leaves its list empty.
        articles.updateNewArticles();
        articles.updatePastedArticles();
        articles.updateArchivedArticles();
        assertTrue(articles.getNewArticlesList().isEmpty());
        assertTrue(articles.getPastedArticlesList().isEmpty());
        assertTrue(articles.getArchivedArticlesList().isEmpty());

        ModelLocator.getInstance().getUserModel().setDueDate(dueDateForPastDays(150));
        articles.updateNewArticles();
        articles.updatePastedArticles();
        articles.updateArchivedArticles();
        // At 150 past days the new list holds one article, id 27.
        assertEquals(1, articles.getNewArticlesList().size());
        assertEquals(27, articles.getNewArticlesList().get(0).getId());
        ArrayList<ArticleEntity> past = articles.getPastedArticlesList();
        // The past list stops at 15 items and isPastedArticlesOverMaxSize reports that more
        // existed; the items are ordered newest first, each one before day 150.
        assertEquals(15, past.size());
        assertTrue(articles.isPastedArticlesOverMaxSize());
        assertTrue(past.get(0).getPastDays() < 150);
        for (int i = 1; i < past.size(); i++) {
            assertTrue(past.get(i - 1).getPastDays() >= past.get(i).getPastDays());
        }
        ArrayList<ArticleEntity> archive = articles.getArchivedArticlesList();
        // The other 11 older articles go to the archive, none newer than the last past item and
        // none repeated from the past list.
        assertEquals(11, archive.size());
        assertTrue(archive.get(0).getPastDays() <= past.get(14).getPastDays());
        assertFalse(past.contains(archive.get(0)));
    }

    @Test
    public void reviewRequestNeedsTenLaunchesFourteenDaysAndNoStop() {
        RequestReviewModel review = ModelLocator.getInstance().getRequestReviewModel();
        // A fresh model does not ask for a review.
        assertFalse(review.check());
        // Nine count-ups on a fresh model are enough for check to pass.
        for (int i = 1; i < 10; i++) {
            review.countUpLaunchTime();
        }
        assertTrue(review.check());

        // After reset, even ten launches fail. Once the last request is moved back 15 days the
        // check passes, so what blocks it is the 14-day wait since the last request.
        review.reset();
        for (int i = 0; i < 10; i++) {
            review.countUpLaunchTime();
        }
        assertFalse(review.check());

        Calendar fifteenDaysAgo = Calendar.getInstance();
        fifteenDaysAgo.add(Calendar.DATE, -15);
        Realm realm = Realm.getDefaultInstance();
        // The entity is managed by the default Realm, so the write needs a transaction.
        realm.beginTransaction();
        review.getEntity().setLastRequestTimeInMillis(fifteenDaysAgo.getTimeInMillis());
        realm.commitTransaction();
        assertTrue(review.check());

        // updateIsStop blocks the request; setForceNextTime(true) lets exactly one check pass, and
        // the next check fails again.
        review.updateIsStop();
        assertFalse(review.check());
        review.setForceNextTime(true);
        assertTrue(review.check());
        assertFalse(review.check());
    }

    @Test
    public void bookmarksAddRemoveAndOrder() {
        BookmarkModel.add("/archives/5", "記事5", "https://articles.example/img/5.png");
        assertTrue(BookmarkModel.hasBookmark("/archives/5"));
        // Adding the same path twice keeps one row, and a null title adds nothing, so the table
        // holds only /archives/5.
        BookmarkModel.add("/archives/5", "記事5", "https://articles.example/img/5.png");
        BookmarkModel.add("/archives/6", null, "https://articles.example/img/6.png");
        assertFalse(BookmarkModel.hasBookmark("/archives/6"));
        Realm realm = Realm.getDefaultInstance();
        assertEquals(1, realm.where(BookmarkEntity.class).findAll().size());

        BookmarkModel.add("/archives/7", "記事7", "https://articles.example/img/7.png");
        realm.beginTransaction();
        // Moving /archives/5 back to 1000 ms after the epoch makes /archives/7 the newer one, and
        // getBookmarkEntities lists newest first.
        realm.where(BookmarkEntity.class).equalTo("path", "/archives/5").findFirst().setCreatedAt(new Date(1000L));
        realm.commitTransaction();
        RealmResults<BookmarkEntity> newestFirst = BookmarkModel.getBookmarkEntities();
        assertEquals("/archives/7", newestFirst.get(0).getPath());
        assertEquals("/archives/5", newestFirst.get(1).getPath());

        // remove deletes only the given path.
        BookmarkModel.remove("/archives/5");
        assertFalse(BookmarkModel.hasBookmark("/archives/5"));
        assertTrue(BookmarkModel.hasBookmark("/archives/7"));

        // Only a URL on the articles host with an /archives/ path can be bookmarked.
        assertTrue(BookmarkModel.canBookmark("https://articles.example/archives/5"));
        assertFalse(BookmarkModel.canBookmark("https://articles.example/"));
        assertFalse(BookmarkModel.canBookmark("https://other.example/archives/5"));
    }

    @Test
    public void pregnancyCalculatorRules() {
        long day = 24L * 60 * 60 * 1000;
        Date inTenDays = new Date(System.currentTimeMillis() + 10 * day);
        // Past days are 280 minus remaining days: 10 days left gives 270.
        assertEquals(10, PregnancyCalculator.dateToRemainDays(inTenDays));
        assertEquals(270, PregnancyCalculator.dateToPastDays(inTenDays));
        Date thirtyDaysAgo = new Date(System.currentTimeMillis() - 30 * day);
        // Remaining days stop at -14, so 30 days past the due date gives -14 remaining and 294
        // past days.
        assertEquals(-14, PregnancyCalculator.dateToRemainDays(thirtyDaysAgo));
        assertEquals(294, PregnancyCalculator.dateToPastDays(thirtyDaysAgo));

        // 150 = 21 × 7 + 3, so week 21, day 3; months are pastDays / 28 + 1, so 150 gives 6, 27
        // gives 1 and 28 gives 2.
        assertEquals(21, PregnancyCalculator.pastDaysToWeeks(150));
        assertEquals(3, PregnancyCalculator.pastDaysToWeekDays(150));
        assertEquals(6, PregnancyCalculator.pastDaysToMonth(150));
        assertEquals(1, PregnancyCalculator.pastDaysToMonth(27));
        assertEquals(2, PregnancyCalculator.pastDaysToMonth(28));
        // Negative days round down: -3 = -1 × 7 + 4, so week -1, day 4, and month 0.
        assertEquals(-1, PregnancyCalculator.pastDaysToWeeks(-3));
        assertEquals(4, PregnancyCalculator.pastDaysToWeekDays(-3));
        assertEquals(0, PregnancyCalculator.pastDaysToMonth(-3));

        Calendar min = PregnancyCalculator.minDueDateCal();
        Calendar max = PregnancyCalculator.maxDueDateCal();
        // Both ends of the range are allowed, and one millisecond beyond either end is rejected.
        assertTrue(PregnancyCalculator.checkDueDateRange(min));
        assertTrue(PregnancyCalculator.checkDueDateRange(max));
        min.add(Calendar.MILLISECOND, -1);
        max.add(Calendar.MILLISECOND, 1);
        assertFalse(PregnancyCalculator.checkDueDateRange(min));
        assertFalse(PregnancyCalculator.checkDueDateRange(max));

        // Months 1 to 4 are the first trimester, 5 to 7 the second and 8 on the third.
        assertEquals(1, PregnancyCalculator.getTrimester(4));
        assertEquals(2, PregnancyCalculator.getTrimester(5));
        assertEquals(2, PregnancyCalculator.getTrimester(7));
        assertEquals(3, PregnancyCalculator.getTrimester(8));

        // truncateTime keeps the date and sets the time of day to midnight in the default time
        // zone.
        Date afternoon = new GregorianCalendar(2026, Calendar.MARCH, 3, 15, 30, 12).getTime();
        assertEquals(new GregorianCalendar(2026, Calendar.MARCH, 3).getTime(),
                PregnancyCalculator.truncateTime(afternoon));
    }
}
