/*
 * Simulates second starts in the same files dir through TestNinaruApplication.restart, which
 * clears static Realm, model and event bus state and then reruns onCreate. Each test changes data,
 * restarts and checks what the start did with it. The readonly advice data is kept as edited until
 * the stored version code is changed. User data in the default Realm survives, and favorites that
 * match a post are turned into bookmarks.
 */
package jp.co.briratia.ninaru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

import io.realm.Realm;

import jp.co.briratia.ninaru.models.AppinfoModel;
import jp.co.briratia.ninaru.models.BookmarkModel;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.entities.AdviceEntity;
import jp.co.briratia.ninaru.models.entities.FavoriteEntity;
import jp.co.briratia.ninaru.models.enums.AppinfoEntityKey;
import jp.co.briratia.ninaru.utils.PregnancyCalculator;
import jp.co.briratia.ninaru.utils.RealmSupport;

/**
 * What a second app start in the same files dir copies, keeps and converts.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmDataTest {

    /**
     * The runner has already created and started this application once before each test, so every
     * restart below is a second start.
     */
    private final TestNinaruApplication app = (TestNinaruApplication) RuntimeEnvironment.getApplication();

    private String babyText100() {
        return ModelLocator.getInstance().getAdviceModel().getAdvice(100).getBabyText();
    }

    @Test
    public void secondStartSkipsTheReadonlyCopyUnlessTheVersionCodeChanged() {
        // Keep the bundled text so the recopy can be detected by it coming back.
        String bundled = babyText100();
        // Edit the copied readonly file directly, so a later copy from the bundle would overwrite
        // the change.
        Realm readonly = RealmSupport.getReadonlyInstance(app);
        AdviceEntity advice = readonly.where(AdviceEntity.class).equalTo("pastDays", 100).findFirst();
        readonly.beginTransaction();
        advice.setBabyText("changed");
        readonly.commitTransaction();

        // With the version code unchanged, the start keeps the edited copy.
        app.restart();
        assertEquals("changed", babyText100());

        // Storing 1 as the saved version code makes the next start copy the bundled file over the
        // edit. commit writes synchronously, so restart reads the new value.
        app.getSharedPreferences("jp.co.briratia.ninaru", Context.MODE_PRIVATE).edit()
                .putInt("KEY_VERSION_CODE", 1).commit();
        app.restart();
        assertEquals(bundled, babyText100());
    }

    @Test
    public void userDataSurvivesASecondStart() {
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 100);
        // Sets one value in each user-data store, so that the restart can be checked for each of
        // them.
        ModelLocator.getInstance().getUserModel().setDueDate(due.getTime());
        BookmarkModel.add("/archives/5", "記事5", "https://articles.example/img/5.png");
        ModelLocator.getInstance().getPostReadModel().setPostId(7);
        AppinfoModel.setVal(AppinfoEntityKey.LAST_LAUNCH_PAST_DAYS, 42);
        // The first start counted one launch; the restart should add one more.
        assertEquals(1, ModelLocator.getInstance().getRequestReviewModel().getEntity().getLaunchTimes());

        app.restart();

        ModelLocator models = ModelLocator.getInstance();
        // The stored due date has its time of day cut off, so the expected value goes through the
        // same truncation.
        assertEquals(PregnancyCalculator.truncateTime(due.getTime()), models.getUserModel().getDueDate());
        assertTrue(BookmarkModel.hasBookmark("/archives/5"));
        assertTrue(models.getPostReadModel().hasPostId(7));
        assertFalse(models.getPostReadModel().hasPostId(8));
        assertEquals(42, AppinfoModel.getVal(AppinfoEntityKey.LAST_LAUNCH_PAST_DAYS));
        assertEquals(2, models.getRequestReviewModel().getEntity().getLaunchTimes());
    }

    @Test
    public void startTurnsFavoritesWithAPostIntoBookmarks() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Two favorites are written straight into the default Realm. After the restart, only 5
        // becomes a bookmark and loses its favorite; 999 stays a favorite.
        for (int postId : new int[]{5, 999}) {
            FavoriteEntity favorite = new FavoriteEntity();
            favorite.setPostId(postId);
            favorite.setCreatedAt(new Date());
            realm.copyToRealmOrUpdate(favorite);
        }
        realm.commitTransaction();

        app.restart();

        assertEquals(1, BookmarkModel.getBookmarkEntities().size());
        assertEquals("/archives/5", BookmarkModel.getBookmarkEntities().get(0).getPath());
        // The bookmark's title is taken from the article data for post 5.
        assertEquals("記事5", BookmarkModel.getBookmarkEntities().get(0).getTitle());
        // restart cleared Realm's static instances map, so a fresh instance is taken for the
        // checks.
        realm = Realm.getDefaultInstance();
        assertNull(realm.where(FavoriteEntity.class).equalTo("postId", 5).findFirst());
        assertNotNull(realm.where(FavoriteEntity.class).equalTo("postId", 999).findFirst());
    }
}
