/*
 * Tests that tapping one of the two special content images saves it as a PNG file under external
 * storage, registers it with the media store and opens a viewer on the new content URI. Without
 * the write permission, the tap must first ask for it. The launch helper installs a stub media
 * store provider that keeps the last inserted values in a shared one-slot array. The assert helper
 * compares that array against the file on disk and against the viewer intent.
 */
package jp.co.briratia.ninaru.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;

/**
 * The special contents screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialContentsTest {

    /**
     * Storage write permission, which the tests either grant or withhold.
     */
    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** The media store: records what the activity registers (the framework's fake refuses _data). */
    private final ContentValues[] inserted = new ContentValues[1];

    private SpecialContentsActivity launch(boolean granted) {
        // The stub stands in for the media store authority. insert keeps its values in inserted[0]
        // and returns the table URI with id 1 appended, which the viewer intent is later expected
        // to carry.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) {
                inserted[0] = values;
                return Uri.withAppendedPath(uri, "1");
            }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        // The extras name two drawables and a label. The tracker label is expected to be this
        // label plus the number of the tapped button.
        Intent intent = new Intent()
                .putExtra(SpecialContentsActivity.EXTRA_SPECIAL_CONTENTS_RESOURCE_1, R.drawable.sp_hundred_days_a)
                .putExtra(SpecialContentsActivity.EXTRA_SPECIAL_CONTENTS_RESOURCE_2, R.drawable.sp_hundred_days_b)
                .putExtra(SpecialContentsActivity.EXTRA_SPECIAL_CONTENTS_LABEL, "HUNDRED_DAYS");
        SpecialContentsActivity a = Robolectric.buildActivity(SpecialContentsActivity.class, intent).setup().get();
        // The grant comes after setup, so the activity is created without the permission but has
        // it by the time of the click.
        if (granted) shadowOf(a.getApplication()).grantPermissions(PERMISSION);
        return a;
    }

    private static File[] savedPngs() {
        // listFiles returns null when the folder does not exist, so that case becomes an empty
        // array and "nothing saved" can be asserted as length 0.
        File[] files = new File(Environment.getExternalStorageDirectory(), "ninaru").listFiles();
        return files == null ? new File[0] : files;
    }

    private void assertSavedAndViewed(SpecialContentsActivity a) {
        // Exactly one file is expected, so a second save within the same test would fail this
        // check.
        assertEquals(1, savedPngs().length);
        assertTrue(savedPngs()[0].getName().endsWith(".png"));
        // The _data column of the inserted row must hold the saved file's absolute path.
        assertEquals(savedPngs()[0].getAbsolutePath(), inserted[0].getAsString(MediaStore.Images.Media.DATA));
        assertEquals("image/png", inserted[0].getAsString(MediaStore.Images.Media.MIME_TYPE));
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
        // The same URI that the stub insert returned, expected both as the intent data and as the
        // stream extra.
        Uri saved = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        assertEquals(saved, view.getData());
        assertEquals(saved, view.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("画像が端末に保存されました", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapSavesTheImageAndOpensAViewer() {
        SpecialContentsActivity a = launch(true);
        ImageButton b1 = (ImageButton) a.findViewById(R.id.specialContentsImageButton1);
        ImageButton b2 = (ImageButton) a.findViewById(R.id.specialContentsImageButton2);
        // Each button shows the drawable named by its matching extra.
        assertEquals(R.drawable.sp_hundred_days_a, shadowOf(b1.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.sp_hundred_days_b, shadowOf(b2.getDrawable()).getCreatedFromResId());

        b1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSavedAndViewed(a);
        Map<String, String> hit = ((NinaruApplication) a.getApplication()).getTracker().getLastHit();
        assertEquals("SpecialContents", hit.get("category"));
        // Tapping button 1 with label HUNDRED_DAYS gives the tracker label HUNDRED_DAYS_1.
        assertEquals("HUNDRED_DAYS_1", hit.get("label"));
    }

    @Test
    public void withoutPermissionItAsksAndHonoursTheAnswer() {
        SpecialContentsActivity a = launch(false);
        a.findViewById(R.id.specialContentsImageButton2).performClick();
        // ButterKnife re-enables clicks through a posted runnable.
        shadowOf(Looper.getMainLooper()).idle();
        // The tap requested the permission, and nothing was saved before an answer arrived.
        assertEquals(PERMISSION, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, savedPngs().length);

        // A denied result shows the refusal toast and still saves nothing.
        a.onRequestPermissionsResult(0, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒否されました。画像を保存するには許可が必要です。", ShadowToast.getTextOfLatestToast());
        assertEquals(0, savedPngs().length);

        // The shadow grant comes before the granted callback so that the permission state matches
        // the result. The callback alone then triggers the save, with no second tap.
        shadowOf(a.getApplication()).grantPermissions(PERMISSION);
        a.onRequestPermissionsResult(0, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertSavedAndViewed(a);
    }
}
