/*
 * Upgrades the Realm schema one version at a time. Each if block handles one old version and then
 * increments oldVersion, so a database at version 0 runs every later block in turn and ends at
 * version 4. Version 0 to 1 indexes existing tables and creates the article and encyclopedia
 * tables. Version 1 to 2 adds post, favorite and post-read tables, moves read history into
 * PostReadEntity and gives ArticleEntity a link to PostEntity in place of its own columns.
 * Versions 2 to 4 only create new tables.
 */
package jp.co.briratia.ninaru.utils;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

public class Migration implements RealmMigration {
    private static final String TAG = Migration.class.getName();

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Log.d(TAG, "realm migration version:" + String.valueOf(oldVersion));
        RealmSchema schema = realm.getSchema();
        // At version 0, the five tables indexed here must already exist; the step only adds
        // indexes to them and creates the four tables introduced in version 1.
        if (oldVersion == 0) {
            Log.i(TAG, "appinfoTable");
            RealmObjectSchema appinfoTable = schema.get("AppinfoEntity");
            // addIndex adds a search index on the named field; stored values are untouched.
            appinfoTable.addIndex("id");

            Log.i(TAG, "adviceTable");
            RealmObjectSchema adviceTable = schema.get("AdviceEntity");
            adviceTable.addIndex("pastDays");

            Log.i(TAG, "requestReviewTable");
            RealmObjectSchema requestReviewTable = schema.get("RequestReviewEntity");
            requestReviewTable.addIndex("id");

            Log.i(TAG, "userTable");
            RealmObjectSchema userTable = schema.get("UserEntity");
            userTable.addIndex("id");

            Log.i(TAG, "notificationTable");
            RealmObjectSchema notificationTable = schema.get("NotificationEntity");
            notificationTable.addIndex("weeks");

            Log.i(TAG, "articleTable");
            // REQUIRED on a String field makes it non-nullable, so every ArticleEntity insert must
            // supply title, url and thumbnailUrl.
            RealmObjectSchema articleTable =
                    schema.create("ArticleEntity")
                            .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                            .addField("pastDays", int.class)
                            .addField("postId", int.class)
                            .addField("title", String.class, FieldAttribute.REQUIRED)
                            .addField("url", String.class, FieldAttribute.REQUIRED)
                            .addField("thumbnailUrl", String.class, FieldAttribute.REQUIRED);

            Log.i(TAG, "articleHistoryTable");
            RealmObjectSchema articleHistoryTable =
                    schema.create("ArticleHistoryEntity")
                            .addField("article_id", int.class, FieldAttribute.PRIMARY_KEY)
                            .addField("is_read", boolean.class);

            Log.i(TAG, "encyclopediaDirectoryTable");
            RealmObjectSchema encyclopediaDirectoryTable =
                    schema.create("EncyclopediaDirectoryEntity")
                            .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                            .addField("title", String.class, FieldAttribute.REQUIRED)
                            .addField("parent_id", int.class)
                            .addField("is_endpoint", boolean.class)
                            .addField("icon_name", String.class, FieldAttribute.REQUIRED);

            Log.i(TAG, "encyclopediaLinkTable");
            RealmObjectSchema encyclopediaLinkTable =
                    schema.create("EncyclopediaLinkEntity")
                            .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                            .addField("encyclopedia_directory_id", int.class)
                            .addField("title", String.class, FieldAttribute.REQUIRED)
                            .addField("url", String.class, FieldAttribute.REQUIRED);

            // Advancing oldVersion lets the next block run in the same call, which chains the
            // upgrades.
            oldVersion++;
        }
        if (oldVersion == 1) {
            Log.i(TAG, "postTable");
            RealmObjectSchema postTable =
                    schema.create("PostEntity")
                            .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                            .addField("title", String.class, FieldAttribute.REQUIRED)
                            .addField("url", String.class, FieldAttribute.REQUIRED)
                            .addField("thumbnailUrl", String.class, FieldAttribute.REQUIRED);

            Log.i(TAG, "favoriteTable");
            RealmObjectSchema favoriteTable =
                    schema.create("FavoriteEntity")
                            .addField("postId", int.class, FieldAttribute.PRIMARY_KEY)
                            .addField("createdAt", Date.class, FieldAttribute.REQUIRED);

            Log.i(TAG, "postReadTable");
            RealmObjectSchema postReadTable =
                    schema.create("PostReadEntity")
                            .addField("postId", int.class, FieldAttribute.PRIMARY_KEY);

            // PostReadEntity has to be created above before read history can be copied into it.
            Log.i(TAG, "ArticleHistory to PostRead");
            RealmObjectSchema articleHistoryTable = schema.get("ArticleHistoryEntity");
            // transform visits every ArticleHistoryEntity row. For each row it maps article_id to
            // a post id with RealmSchemeVer1ToVer2Converter, creates a PostReadEntity with that
            // id, then deletes the row, so the history table ends empty but still exists. is_read
            // is never checked, so every history row becomes a read mark.
            articleHistoryTable.transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    // The id is read as a long and narrowed to int, matching the int field
                    // declared in the version-0 step.
                    int articleId = (int) obj.getLong("article_id");
                    int postId = (int)RealmSchemeVer1ToVer2Converter.articleId2PostId(articleId);
                    realm.createObject("PostReadEntity").setInt("postId", postId);
                    obj.deleteFromRealm();
                }
            });

            Log.i(TAG, "remove articleTable columns");
            // This must run after PostEntity is created above, because the new post field links to
            // postTable. The row keeps id and pastDays.
            RealmObjectSchema articleTable = schema.get("ArticleEntity");
            articleTable.addRealmObjectField("post", postTable)
                    .removeField("postId")
                    .removeField("title")
                    .removeField("url")
                    .removeField("thumbnailUrl");

            oldVersion++;
        }
        // Version 2 to 3 only adds tables; existing rows are unchanged.
        if (oldVersion == 2) {
            Log.i(TAG, "Create TimelineEntity");
            RealmObjectSchema timelineTable =
                    schema.create("TimelineEntity")
                            .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                            .addField("months", int.class)
                            .addField("category", int.class)
                            .addField("text", String.class, FieldAttribute.REQUIRED);
            Log.i(TAG, "Create BookmarkEntity");
            RealmObjectSchema bookmarkTable =
                    schema.create("BookmarkEntity")
                            .addField("path", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("title", String.class, FieldAttribute.REQUIRED)
                            .addField("eyecatchUrl", String.class, FieldAttribute.REQUIRED)
                            .addField("createdAt", Date.class, FieldAttribute.REQUIRED);
            oldVersion++;
        }
        if (oldVersion == 3) {
            Log.i(TAG, "Create CategoryEntity");
            // CategoryEntity exists as soon as create returns, so schema.get can pass it to its
            // own childCategories list, making a self-referencing tree. posts links to the
            // PostEntity table from the version-1 step.
            RealmObjectSchema categoryTable =
                    schema.create("CategoryEntity")
                            .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                            .addField("title", String.class, FieldAttribute.REQUIRED)
                            .addField("isTopLevel", boolean.class)
                            .addRealmListField("childCategories", schema.get("CategoryEntity"))
                            .addRealmListField("posts", schema.get("PostEntity"));
            Log.i(TAG, "Create SuggestKeywordEntity");
            RealmObjectSchema suggestKeywordTable =
                    schema.create("SuggestKeywordEntity")
                            .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                            .addField("weeks", int.class)
                            .addField("query", String.class, FieldAttribute.REQUIRED);
            // After this increment oldVersion is 4. No block handles 4, so the migration ends
            // here.
            oldVersion++;
        }
    }
}
