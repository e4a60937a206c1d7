/*
 * Shows the archived articles in a list, mixed with in-stream ads. onCreate asks ArticleModel to
 * refresh its archive, reads the list back, and gives it to an ArticleAdapter. It then starts an
 * ad request whose results are added to the same adapter when they arrive. Tapping a row opens
 * that item's link, tagged with the archive webview screen name.
 */
package jp.co.briratia.ninaru.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenvinor.android.sdk.AppDavis;
import com.fenvinor.android.sdk.instream.ADVSInstreamAdPlacer;
import com.fenvinor.android.sdk.instream.ADVSInstreamAdPlacerListener;
import com.fenvinor.android.sdk.model.ADVSInstreamInfoModel;

import java.util.ArrayList;
import java.util.List;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.entities.ArticleEntity;
import jp.co.briratia.ninaru.models.enums.GAScreenName;
import jp.co.briratia.ninaru.views.adapters.ArticleAdapter;
import jp.co.briratia.ninaru.views.objects.ArticleItemObject;

public class ArchiveArticlesActivity
        extends
        NinaruBaseActivity
{
    private static final String TAG = ArchiveArticlesActivity.class.getName();

    /**
     * Shared between the list and the ad listener; both write into it and then call
     * notifyDataSetChanged.
     */
    private ArticleAdapter adapter;

    /**
     * Kept as a field so the placer stays referenced after requestFenviNor returns, while its ad
     * load is still running.
     */
    private ADVSInstreamAdPlacer adPlacer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_archive_articles);
        ButterKnife.inject(this);

        ListView listView = (ListView) findViewById(R.id.basic_article_listview);
        adapter = new ArticleAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row the adapter returns is cast to ArticleItemObject, so a row of any
                // other type would fail with ClassCastException.
                ArticleItemObject itemObject = (ArticleItemObject) parent.getAdapter().getItem(position);
                itemObject.openLink(parent.getContext(), GAScreenName.ArticleWebview_Archive_);
            }
        });

        //
        // アーカイブ記事を更新
        //
        ModelLocator.getInstance().getArticleModel().updateArchivedArticles();

        //
        // データをセット
        //
        ArrayList<ArticleEntity> articleEntities = ModelLocator.getInstance().getArticleModel().getArchivedArticlesList();

        // The list is read right after the update call above and shown as it is at that moment.
        adapter.setArticleEntities(articleEntities);
        adapter.notifyDataSetChanged();

        //
        // インストリーム広告を取得
        //
        requestFenviNor();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        GAScreenName.Home_ArchiveArticles.sendPageview((NinaruApplication) getApplication());
    }

    private void requestFenviNor()
    {
        // The SDK is initialised with the media id before a placer is created from it.
        AppDavis.init(getApplicationContext(),
                getString(R.string.fenvinor_media_id));

        adPlacer = AppDavis.createInstreamAdPlacer(getApplicationContext(),
                getString(R.string.fenvinor_main_archived_articles_ad_spot_id));
        adPlacer.setAdListener(new ADVSInstreamAdPlacerListener()
        {
            @Override
            public void onAdsLoaded(List<? extends ADVSInstreamInfoModel> list) {
                // Ads arrive later through this listener; the adapter gets them and redraws the
                // list that is already on screen.
                adapter.setAdvsInstreamInfoModels(list);
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onAdMainImageLoaded(String s) {}
            @Override
            public void onAdIconImageLoaded(String s) {}
            @Override
            public void onAdsLoadedFail(String s) {}
            @Override
            public void onAdImageLoadedFail(String s, String s1) {}
            @Override
            public void onAdClicked(String s) {}
        });
        // The adapter gets the placer before loadAd is called, so it already holds it when the
        // load completes.
        adapter.setAdPlacer(adPlacer);

        // Starts the load; the result comes back through onAdsLoaded, and failures are ignored by
        // the empty callbacks above.
        adPlacer.loadAd();
    }
}
