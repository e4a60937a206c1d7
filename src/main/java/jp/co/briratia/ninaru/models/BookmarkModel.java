/*
 * Manages article bookmarks in the default Realm. Each bookmark is stored by its path, meaning the
 * URL with the text of the hack_root_url string resource removed. add and remove change single
 * rows, and getBookmarkEntities lists the rows newest first. getUrl and urlToPath convert between
 * full URLs and stored paths, and favoriteToBookmark turns favorite records into bookmarks.
 */
package jp.co.briratia.ninaru.models;

import android.content.Context;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;

import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.entities.BookmarkEntity;
import jp.co.briratia.ninaru.models.entities.FavoriteEntity;
import jp.co.briratia.ninaru.models.entities.PostEntity;
import jp.co.briratia.ninaru.utils.NinaruUtil;
import jp.co.briratia.ninaru.utils.RealmSupport;

/**
 * 記事のブックマークモデル
 */
public class BookmarkModel {

    private static final String TAG = BookmarkModel.class.getName();

    public static boolean hasBookmark(String path) {
        Realm realm = Realm.getDefaultInstance();
        // equalTo is an exact string match on path, so two spellings of the same address count as
        // different bookmarks.
        BookmarkEntity bookmarkEntity = realm.where(BookmarkEntity.class).equalTo("path", path).findFirst();
        realm.close();
        if (bookmarkEntity != null) {
            return true;
        } else {
            return false;
        }
    }

    public static void add(String path, String title, String eyecatchUrl) {
        Log.d(TAG, "add bookmark:" + path);
        Realm realm = Realm.getDefaultInstance();
        // Nothing is written when any argument is null or the path is already bookmarked, so
        // adding the same path twice still leaves one row.
        if (path != null && title != null && eyecatchUrl != null && !BookmarkModel.hasBookmark(path)) {
            realm.beginTransaction();
            BookmarkEntity bookmarkEntity = realm.createObject(BookmarkEntity.class);
            bookmarkEntity.setPath(path);
            bookmarkEntity.setTitle(title);
            bookmarkEntity.setEyecatchUrl(eyecatchUrl);
            // createdAt is the key that getBookmarkEntities sorts on.
            bookmarkEntity.setCreatedAt(new Date());
            realm.commitTransaction();
        }
        realm.close();
    }

    public static void remove(String path) {
        Log.d(TAG, "remove bookmark:" + path);
        Realm realm = Realm.getDefaultInstance();
        BookmarkEntity bookmarkEntity = realm.where(BookmarkEntity.class).equalTo("path", path).findFirst();
        // A path that is not bookmarked is ignored, so callers can call remove without checking
        // first.
        if (bookmarkEntity != null) {
            realm.beginTransaction();
            bookmarkEntity.deleteFromRealm();
            realm.commitTransaction();
        }
        realm.close();
    }

    // お気に入りのマイグレーション
    public static void favoriteToBookmark(Context context) {
        // Migrates favorites into bookmarks in a single write transaction on the default Realm.
        // Posts are looked up in the read-only Realm. A favorite is deleted only when its post is
        // found, so favorites without a post stay in place. The loop runs from the end, so a
        // deletion does not shift the favorites still to come in the live results.
        Realm realm = Realm.getDefaultInstance();
        Realm readonlyRealm = RealmSupport.getReadonlyInstance(context);
        RealmResults<FavoriteEntity> favoriteEntities = realm.where(FavoriteEntity.class).findAll();
        realm.beginTransaction();
        for (int i = favoriteEntities.size() - 1; i >= 0; i--) {
            FavoriteEntity favorite = favoriteEntities.get(i);
            PostEntity post = readonlyRealm.where(PostEntity.class).equalTo("id", favorite.getPostId()).findFirst();
            if (post != null) {
                // replace removes every occurrence of the root URL text, not only a prefix. A URL
                // that does not contain the root text is stored whole.
                String path = post.getUrl().replace(context.getString(R.string.hack_root_url), "");
                String title = post.getTitle();
                String eyecatchUrl = post.getThumbnailUrl();
                // An existing bookmark for the path is left as it is, but the favorite below is
                // still deleted. A favorite that a bookmark already covers therefore just
                // disappears.
                if (!hasBookmark(path)) {
                    BookmarkEntity bookmarkEntity = realm.createObject(BookmarkEntity.class);
                    bookmarkEntity.setPath(path);
                    bookmarkEntity.setTitle(title);
                    bookmarkEntity.setEyecatchUrl(eyecatchUrl);
                    bookmarkEntity.setCreatedAt(new Date());
                }
                favorite.deleteFromRealm();
            }
        }
        realm.commitTransaction();
        realm.close();
        readonlyRealm.close();
    }

    public static String getUrl(BookmarkEntity bookmarkEntity, Context context) {
        // This reverses the stored path: prepending the root URL rebuilds the full address from
        // the path that add and favoriteToBookmark saved.
        return context.getString(R.string.hack_root_url) + bookmarkEntity.getPath();
    }

    public static boolean canBookmark(String url) {
        // A URL is bookmarkable only when it passes both NinaruUtil checks.
        return (NinaruUtil.isHackUrl(url)) && (NinaruUtil.isHackArticleUrl(url));
    }

    public static String urlToPath(String url) {
        return NinaruUtil.getPathByHackUrl(url);
    }

    public static RealmResults<BookmarkEntity> getBookmarkEntities() {
        Realm realm = Realm.getDefaultInstance();
        // These are live query results tied to the default Realm opened here. They are re-sorted
        // so the newest createdAt comes first.
        RealmResults<BookmarkEntity> results = realm.where(BookmarkEntity.class).findAll();
        results = results.sort("createdAt", Sort.DESCENDING);
        return results;
    }

}
