/*
 * A Robolectric test of the schema migration. It builds a default.realm written as JSON text at
 * schema version 1 from the VERSION_1 table list, with one user row and two read-history rows. It
 * then restarts the test application so that Migration runs on start. The checks are that the
 * stored file reaches version 4, that the due date survives, and that the history rows become post
 * read marks while the history table is emptied.
 */
package jp.co.briratia.ninaru.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import io.realm.Realm;

import jp.co.briratia.ninaru.TestNinaruApplication;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.PostReadModel;
import jp.co.briratia.ninaru.models.entities.ArticleHistoryEntity;

/**
 * A default.realm left by an app at schema version 1 is upgraded by Migration at start.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    /** The tables of version 1: class, then columns (first = primary key; $ string, ? boolean, @ date). */
    private static final String VERSION_1 = "AppinfoEntity id val;AdviceEntity pastDays babyText$ motherText$;"
            + "RequestReviewEntity id launchTimes lastRequestTimeInMillis isStop?;UserEntity id dueDate@ createdAt@;"
            + "NotificationEntity weeks title$ text$;ArticleEntity id pastDays postId title$ url$ thumbnailUrl$;"
            + "ArticleHistoryEntity article_id is_read?;"
            + "EncyclopediaDirectoryEntity id title$ parent_id is_endpoint? icon_name$;"
            + "EncyclopediaLinkEntity id encyclopedia_directory_id title$ url$";

    @Test
    public void versionOneFileIsUpgradedAndReadHistoryBecomesReadMarks() throws Exception {
        TestNinaruApplication app = (TestNinaruApplication) RuntimeEnvironment.getApplication();
        long dueDate = 1800000000000L;
        // Rows are keyed by class and list values in column order: user id 1, dueDate, createdAt;
        // history article 1 read and article 2 not read.
        JSONObject rows = new JSONObject()
                .put("UserEntity", new JSONArray().put(new JSONArray().put(1).put(dueDate).put(1700000000000L)))
                .put("ArticleHistoryEntity", new JSONArray()
                        .put(new JSONArray().put(1).put(true)).put(new JSONArray().put(2).put(false)));
        JSONArray tables = new JSONArray();
        for (String spec : VERSION_1.split(";")) {
            // names[0] is the class, and the other entries are its columns in order.
            String[] names = spec.split(" ");
            JSONArray columns = new JSONArray();
            for (int i = 1; i < names.length; i++) {
                // For example, "title$" becomes the column title with type STRING; a name without
                // a suffix is INTEGER.
                String name = names[i].replaceAll("[$?@]$", "");
                String type = names[i].endsWith("$") ? "STRING" : names[i].endsWith("?") ? "BOOLEAN"
                        : names[i].endsWith("@") ? "DATE" : "INTEGER";
                // Only DATE columns allow null, and only the first column, the primary key, is
                // indexed.
                columns.put(new JSONObject().put("name", name).put("type", type)
                        .put("nullable", type.equals("DATE")).put("indexed", i == 1));
            }
            // Tables are named class_ plus the class; classes with no rows get an empty array.
            tables.put(new JSONObject().put("name", "class_" + names[0]).put("primaryKey", names[1])
                    .put("columns", columns).put("rows", rows.optJSONArray(names[0]) == null
                            ? new JSONArray() : rows.getJSONArray(names[0])));
        }
        // The file goes where the default Realm is read, so the restart opens it.
        File file = new File(app.getFilesDir(), "default.realm");
        String version1 = new JSONObject().put("schemaVersion", 1).put("tables", tables).toString();
        Files.write(file.toPath(), version1.getBytes(StandardCharsets.UTF_8));

        // Restarting runs Migration on the version-1 file.
        app.restart();

        String stored = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertEquals(4, new JSONObject(stored).getInt("schemaVersion"));
        assertEquals(dueDate, ModelLocator.getInstance().getUserModel().getDueDate().getTime());
        PostReadModel postRead = ModelLocator.getInstance().getPostReadModel();
        // The read mark from the history rows shows up as these post ids in PostReadModel.
        assertTrue(postRead.hasPostId(28010));
        assertTrue(postRead.hasPostId(13374));
        // After migration no history rows remain.
        assertEquals(0, Realm.getDefaultInstance().where(ArticleHistoryEntity.class).findAll().size());
    }
}
