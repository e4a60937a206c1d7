package jp.co.briratia.ninaru.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the inner screens (articles, categories, settings, timeline). The action bar shows the
 * up button, and the up button simply closes the screen, returning to the one beneath it.
 */
public class NinaruBaseActivity extends AppCompatActivity {

    private static final String TAG = NinaruBaseActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 戻るボタン
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
