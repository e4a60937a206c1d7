/*
 * Shows two image resources, passed as intent extras, on two buttons. Tapping a button decodes its
 * resource to a bitmap and writes it as a timestamped PNG under a folder on external storage. The
 * file is then registered with MediaStore and opened with an ACTION_VIEW intent, and an analytics
 * event is sent with the label extra plus the button number. If write permission is missing, the
 * bitmap waits in tmpBitmap while permission is requested with code 0, and
 * onRequestPermissionsResult repeats the save once it is granted.
 */
package jp.co.briratia.ninaru.activities;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.enums.GAEventName;
import jp.co.briratia.ninaru.models.enums.GAScreenName;
import jp.co.briratia.ninaru.models.enums.SpecialContentsType;

public class SpecialContentsActivity extends NinaruBaseActivity {

    /**
     * Keys for the two drawable resource ids and the analytics label that the caller supplies.
     */
    public static final String EXTRA_SPECIAL_CONTENTS_RESOURCE_1 = "EXTRA_SPECIAL_CONTENTS_RESOURCE_1";
    public static final String EXTRA_SPECIAL_CONTENTS_RESOURCE_2 = "EXTRA_SPECIAL_CONTENTS_RESOURCE_2";
    public static final String EXTRA_SPECIAL_CONTENTS_LABEL = "EXTRA_SPECIAL_CONTENTS_LABEL";

    private static final String TAG = SpecialContentsActivity.class.getName();

    @InjectView(R.id.specialContentsImageButton1) ImageButton imageButton1;
    @InjectView(R.id.specialContentsImageButton2) ImageButton imageButton2;

    private SpecialContentsType specialContentsType;

    /**
     * Resource ids read from the extras; -1 marks an extra that is missing.
     */
    private int res1;
    private int res2;
    private String labelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_special_contents);

        // inject must follow setContentView because the binder looks the buttons up in the
        // inflated layout.
        ButterKnife.inject(this);

        Intent intent = getIntent();

        res1 = intent.getIntExtra(EXTRA_SPECIAL_CONTENTS_RESOURCE_1, -1);
        res2 = intent.getIntExtra(EXTRA_SPECIAL_CONTENTS_RESOURCE_2, -1);
        labelName = intent.getStringExtra(EXTRA_SPECIAL_CONTENTS_LABEL);

        // Both ids must be present: if either is missing, neither button gets an image and only an
        // error is logged.
        if (res1 != -1 && res2 != -1) {
            imageButton1.setImageResource(res1);
            imageButton2.setImageResource(res2);
        } else {
            Log.e(TAG, "Not matched SpecialContentsType");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        GAScreenName.Home_SpecialContents.sendPageview((NinaruApplication)getApplication());
    }

    @OnClick(R.id.specialContentsImageButton1)
    void pressedImageButton1() {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), res1);
        saveAndActionViewImage(bmp);

        // The event label is the extra plus a suffix, so a label "x" sends "x_1" here and "x_2"
        // for the second button.
        GAEventName.SpecialContents_Tapped.sendEvent((NinaruApplication)getApplication(), labelName + "_1");
    }

    @OnClick(R.id.specialContentsImageButton2)
    void pressedImageButton2() {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), res2);
        saveAndActionViewImage(bmp);

        GAEventName.SpecialContents_Tapped.sendEvent((NinaruApplication)getApplication(), labelName + "_2");
    }

    /**
     * Holds the bitmap while the permission dialog is open; saveAndActionViewImage clears it after
     * a save attempt.
     */
    private Bitmap tmpBitmap;

    public void saveAndActionViewImage(Bitmap bmp) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            try {
                Uri imageuri = saveBitmap(bmp);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The same content URI from MediaStore is both the intent's data and its
                // EXTRA_STREAM.
                intent.setDataAndType(imageuri, "image/png");
                intent.putExtra(Intent.EXTRA_STREAM, imageuri);
                startActivity(intent);

                Toast.makeText(SpecialContentsActivity.this, "画像が端末に保存されました", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(SpecialContentsActivity.this, "画像の保存に失敗しました", Toast.LENGTH_SHORT).show();
            }
            // Cleared after every attempt, success or failure, so a later permission result cannot
            // reuse an old bitmap.
            tmpBitmap = null;
        } else {
            // The request is asynchronous; the answer arrives later in onRequestPermissionsResult
            // with request code 0.
            ActivityCompat.requestPermissions(SpecialContentsActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);
            tmpBitmap = bmp;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // An empty grantResults, as when the request is interrupted, is treated the same
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveAndActionViewImage(tmpBitmap);
                } else {
                    Toast.makeText(SpecialContentsActivity.this, "拒否されました。画像を保存するには許可が必要です。", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    public Uri saveBitmap(Bitmap saveImage) throws IOException {

        // A "ninaru" folder at the root of external storage; mkdir creates only that one level.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/ninaru/");
        try {
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            throw e;
        }

        Date date = new Date();
        // The name runs from year down to second, so two saves within the same second get the same
        // name, and FileOutputStream overwrites the earlier file.
        SimpleDateFormat fileNameDate = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String fileName = fileNameDate.format(date) + ".png";
        String attachName = file.getAbsolutePath() + "/" + fileName;

        try {
            FileOutputStream out = new FileOutputStream(attachName);
            try {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                saveImage.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        // Registering the file with MediaStore makes it visible to gallery apps. The content URI
        // returned here becomes the data and the EXTRA_STREAM of the view intent.
        ContentValues values = new ContentValues();
        ContentResolver contentResolver = SpecialContentsActivity.this.getContentResolver();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.DATA, attachName);

        //ここに保存しているデータを追加している：image/png

        return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

}
