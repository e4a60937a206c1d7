/*
 * Sets up and fills the app's Realm databases: a default database and a separate one stored under
 * the file name readonly.realm, both opened at schema version 4 with a Migration.
 * importReadonlyRealmIfNeeded copies a raw resource over readonly.realm once per installed app
 * version code, keeping that version code in shared preferences. importResources instead fills
 * readonly.realm from a bundled JSON asset, one ResourcesItem kind at a time and one transaction
 * per kind. Links between rows are resolved by id against rows written for earlier kinds. Both
 * configurations are built on first use and cached in static fields.
 */
package jp.co.briratia.ninaru.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.entities.ArticleEntity;
import jp.co.briratia.ninaru.models.entities.CategoryEntity;
import jp.co.briratia.ninaru.models.entities.NotificationEntity;
import jp.co.briratia.ninaru.models.entities.PostEntity;
import jp.co.briratia.ninaru.models.enums.ResourcesItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealmSupport {
    private static final String TAG = RealmSupport.class.getName();

    /**
     * Built on the first setupDefaultRealm call and then reused, so a context passed in later
     * calls has no effect on it.
     */
    private static RealmConfiguration mDefaultConfig;
    /**
     * Built lazily by getReadonlyInstance with the same file name that copyBundledRealmFile
     * writes.
     */
    private static RealmConfiguration mReadOnlyConfig;

    private static final String readonlyFileName = "readonly.realm";
    /**
     * Used by both configurations, so the default and read-only files are opened at the same
     * schema version.
     */
    private static final int currentSchemeVersion = 4;

    public static void setupDefaultRealm(Context context) {
        if (mDefaultConfig == null) {
            mDefaultConfig = new RealmConfiguration.Builder(context)
                    .schemaVersion(currentSchemeVersion)
                    .migration(new Migration())
                    .build();
        }
        Realm.setDefaultConfiguration(mDefaultConfig);
    }

    public static Realm getReadonlyInstance(Context context) {
        if (mReadOnlyConfig == null) {
            mReadOnlyConfig = new RealmConfiguration.Builder(context)
                    .name(readonlyFileName)
                    .schemaVersion(currentSchemeVersion)
                    .migration(new Migration())
                    .build();
        }
        // Each call returns a new instance that the caller must close, as importResources does in
        // its finally block.
        return Realm.getInstance(mReadOnlyConfig);
    }

    public static void importResources(Context context) {
        Log.i(TAG, "Start Import Resources");
        Realm realm = getReadonlyInstance(context);

        String json = loadJSONFromAsset("ninaru_datasource.json", context);
        try {
            JSONObject jsonObject = new JSONObject(json);

            // Kinds are handled in enum declaration order, and the link cases look up
            // CategoryEntity and PostEntity rows by id, so those rows must come from kinds earlier
            // in that order.
            for (ResourcesItem item : ResourcesItem.values()) {
                Log.i(TAG, "Clear realm data: " + item.getObjName());
                // realmClear is called before this item's transaction is opened.
                item.realmClear();

                Log.i(TAG, "Import Resources: " + item.getObjName());
                // A missing key throws JSONException, which ends the whole import, while kinds
                // committed before it stay in the file.
                JSONArray objArray = jsonObject.getJSONArray(item.getObjName());

                // Each kind gets its own transaction, committed after its switch case, so its rows
                // are stored before the next kind looks them up.
                realm.beginTransaction();

                switch (item) {
                    case CATEGORY:
                        for (int i = 0; i < objArray.length(); i++) {
                            JSONObject object = objArray.getJSONObject(i);
                            CategoryEntity category = new CategoryEntity();
                            category.setId(object.getInt("id"));
                            category.setTitle(object.getString("title"));
                            category.setTopLevel(object.getBoolean("isTopLevel"));
                            realm.copyToRealmOrUpdate(category);
                        }
                        break;

                    case ARTICLE:
                        for (int i = 0; i < objArray.length(); i++) {
                            JSONObject object = objArray.getJSONObject(i);
                            ArticleEntity article = new ArticleEntity();
                            article.setId(object.getInt("id"));
                            article.setPastDays(object.getInt("pastDays"));

                            // If no post has this id, findFirst yields null and the article is
                            // stored without a post.
                            PostEntity post = realm.where(PostEntity.class).equalTo("id", object.getInt("postId")).findFirst();
                            article.setPost(post);
                            realm.copyToRealmOrUpdate(article);
                        }
                        break;

                    case NOTIFICATION:
                        for (int i = 0; i < objArray.length(); i++) {
                            JSONObject object = objArray.getJSONObject(i);
                            NotificationEntity notification = new NotificationEntity();
                            notification.setWeeks(object.getInt("weeks"));
                            // Every notification gets the same fixed title; only weeks and text
                            // come from the JSON.
                            notification.setTitle("ninaru");
                            notification.setText(object.getString("contentText"));
                            realm.copyToRealmOrUpdate(notification);
                        }
                        break;

                    case CATEGORY_LIST_CATEGORY:
                        for (int i = 0; i < objArray.length(); i++) {
                            JSONObject object = objArray.getJSONObject(i);
                            CategoryEntity parentCategory = realm.where(CategoryEntity.class).equalTo("id", object.getInt("parentCategoryId")).findFirst();
                            CategoryEntity childCategory = realm.where(CategoryEntity.class).equalTo("id", object.getInt("childCategoryId")).findFirst();
                            // The child is appended to the parent's managed list, and RealmList
                            // allows duplicates, so a pair that repeats in the JSON adds the child
                            // twice.
                            RealmList<CategoryEntity> childCategories = parentCategory.getChildCategories();
                            childCategories.add(childCategory);
                            realm.copyToRealmOrUpdate(parentCategory);
                        }
                        break;

                    case CATEGORY_LIST_POST:
                        for (int i = 0; i < objArray.length(); i++) {
                            JSONObject object = objArray.getJSONObject(i);
                            CategoryEntity category = realm.where(CategoryEntity.class).equalTo("id", object.getInt("categoryId")).findFirst();
                            PostEntity post = realm.where(PostEntity.class).equalTo("id", object.getInt("postId")).findFirst();
                            RealmList<PostEntity> posts = category.getPosts();
                            posts.add(post);
                            realm.copyToRealmOrUpdate(category);
                        }
                        break;

                    default:
                        // The remaining kinds need no lookups, so their JSON objects are written
                        // straight into the entity class, creating rows or updating them by
                        // primary key.
                        Class objClass = item.getClassOfEntity();
                        realm.createOrUpdateAllFromJson(objClass, objArray);
                        break;
                }

                realm.commitTransaction();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the whole asset as a UTF-8 string, or null if it cannot be opened or read.
     */
    public static String loadJSONFromAsset(String fileName, Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Holds the app versionCode whose bundled file was last copied, and defaults to 0 before any
     * copy, so the first run always copies.
     */
    private static final String KEY_VERSION_CODE = "KEY_VERSION_CODE";
    public static void importReadonlyRealmIfNeeded(Context context) {
        try {
            SharedPreferences pref = context.getSharedPreferences("jp.co.briratia.ninaru", Context.MODE_PRIVATE);
            int readonlyRealmVersionCode = pref.getInt(KEY_VERSION_CODE, 0);
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int currentVersionCode = pInfo.versionCode;
            // Any difference, upgrade or downgrade, triggers a copy; for example, a stored 12 with
            // 13 installed copies the file and then stores 13.
            if (readonlyRealmVersionCode == currentVersionCode) {
                Log.i("realm", "import skip");
                return;
            }

            Log.d(TAG, "Copy readonly.realm to this device");
            // The existing readonly.realm is overwritten, because the output stream is opened
            // without append.
            copyBundledRealmFile(context.getResources().openRawResource(R.raw.readonly), readonlyFileName, context);

            // The version is written only after the copy succeeds, so if it fails or is interrupted
            // the copy runs again on the next start.
            pref.edit().putInt(KEY_VERSION_CODE, currentVersionCode).apply();
            Log.i("realm", "success import");
        } catch (PackageManager.NameNotFoundException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the stream into getFilesDir()/outFileName in 1024-byte chunks. An IOException is
     * printed and then rethrown, so the caller skips saving the version code.
     */
    private static void copyBundledRealmFile(InputStream inputStream, String outFileName, Context context) throws IOException {
        try {
            File file = new File(context.getFilesDir(), outFileName);

            FileOutputStream outputStream = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int bytesRead;
            try {
                // read returns -1 at end of stream, so the loop stops there.
                while ((bytesRead = inputStream.read(buf)) > 0) {
                    outputStream.write(buf, 0, bytesRead);
                }
            } finally {
                // The output stream is closed even if a write fails, while the input stream is
                // closed only when the copy completes.
                outputStream.close();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }
}
