/*
 * Runs under Robolectric against the real application and model singletons. It checks the custom
 * dimensions on analytics hits, the targeting on ad requests and site URLs, and where ads land in
 * the article list adapter. Where it matters, a case first checks the output with no due date. It
 * then sets one through setPastDays so that 100 days have passed, and compares the outputs with
 * values derived from that count. The ad case uses a placer subclass and a stub template ad to
 * observe measured impressions and row order.
 */
package jp.co.briratia.ninaru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.fenvinor.android.sdk.instream.ADVSInstreamAdPlacer;
import com.fenvinor.android.sdk.model.ADVSInstreamInfoModel;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.briratia.ninaru.models.ArticleModel;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.entities.ArticleEntity;
import jp.co.briratia.ninaru.models.enums.GAEventName;
import jp.co.briratia.ninaru.models.enums.GAScreenName;
import jp.co.briratia.ninaru.utils.DFPManager;
import jp.co.briratia.ninaru.views.adapters.ArticleAdapter;
import jp.co.briratia.ninaru.views.objects.ArticleItemObject;

/**
 * Custom dimensions on hits, ad targeting, and ads merged into article lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsAndAdsTest {

    /**
     * An article URL on the host that getURLWithParams decorates; the other-host case below checks
     * that a different host is left alone.
     */
    private static final String ARTICLE = "https://articles.example/archives/5";

    private final NinaruApplication app = (NinaruApplication) RuntimeEnvironment.getApplication();

    /**
     * The due date is set so that pastDays days of a 280-day span have passed; for 100 it lies 280
     * - 100 = 180 days from today.
     */
    private static void setPastDays(int pastDays) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 280 - pastDays);
        ModelLocator.getInstance().getUserModel().setDueDate(cal.getTime());
    }

    /**
     * Without a due date neither a screen view nor an event carries cd1 to cd3; after
     * setPastDays(100) both kinds of hit carry the same values.
     */
    @Test
    public void hitsCarryTheCustomDimensionsOnceADueDateIsSet() {
        GAScreenName.Home.sendPageview(app);
        Map<String, String> hit = app.getTracker().getLastHit();
        assertEquals("screenview", hit.get("hitType"));
        assertEquals("Home", hit.get("screenName"));
        assertFalse(hit.containsKey("cd1") || hit.containsKey("cd2") || hit.containsKey("cd3"));
        GAEventName.Bookmark_Add.sendEvent(app, "/archives/5");
        hit = app.getTracker().getLastHit();
        assertFalse(hit.containsKey("cd1") || hit.containsKey("cd2") || hit.containsKey("cd3"));

        setPastDays(100);
        GAScreenName.Bookmark.sendPageview(app);
        hit = app.getTracker().getLastHit();
        assertEquals("Bookmark", hit.get("screenName"));
        assertDimensions(hit);
        // An event hit splits the enum into category Bookmark and action Add, uses the given path
        // as label and sends no value.
        GAEventName.Bookmark_Add.sendEvent(app, "/archives/5");
        hit = app.getTracker().getLastHit();
        assertEquals("event", hit.get("hitType"));
        assertEquals("Bookmark", hit.get("category"));
        assertEquals("Add", hit.get("action"));
        assertEquals("/archives/5", hit.get("label"));
        assertFalse(hit.containsKey("value"));
        assertDimensions(hit);
    }

    /**
     * Values expected for 100 past days: cd1 is the day count, as in ninaru_pastdays, and cd3 is
     * the trimester, as in ninaru_trimester.
     */
    private static void assertDimensions(Map<String, String> hit) {
        assertEquals("100", hit.get("cd1"));
        assertEquals("4", hit.get("cd2"));
        assertEquals("first", hit.get("cd3"));
    }

    /**
     * With no due date a request carries no custom targeting and URLs pass through unchanged; once
     * a due date is set, the same four keys go into both.
     */
    @Test
    public void adRequestsAndSiteUrlsAreTargetedOnlyWithADueDate() {
        assertTrue(DFPManager.getRequest().getCustomTargeting().isEmpty());
        assertEquals(ARTICLE, DFPManager.getURLWithParams(ARTICLE));

        setPastDays(100);
        Bundle targeting = DFPManager.getRequest().getCustomTargeting();
        assertEquals(4, targeting.size());
        assertEquals("first", targeting.getString("ninaru_trimester"));
        assertEquals("100", targeting.getString("ninaru_pastdays"));
        // 100 days are 14 full weeks and 2 days (14 × 7 + 2 = 100), hence weeks 14 and weekdays 2.
        assertEquals("14", targeting.getString("ninaru_weeks"));
        assertEquals("2", targeting.getString("ninaru_weekdays"));
        // The four values are appended as a fragment in the order trimester, weeks, weekdays,
        // pastdays.
        assertEquals(ARTICLE + "#ninaru_trimester=first&ninaru_weeks=14&ninaru_weekdays=2&ninaru_pastdays=100",
                DFPManager.getURLWithParams(ARTICLE));
        // A URL on another host, or one that already has a fragment, is returned unchanged.
        assertEquals("https://other.example/x", DFPManager.getURLWithParams("https://other.example/x"));
        assertEquals(ARTICLE + "#x", DFPManager.getURLWithParams(ARTICLE + "#x"));
    }

    /**
     * Uses the first three pasted articles and a placer whose measureImp records each model, so
     * the test sees which in-stream ads were measured.
     */
    @Test
    public void adapterPutsTheAdsAtTheirPositionsAndCountsInsertedImpressions() {
        setPastDays(100);
        ArticleModel articleModel = ModelLocator.getInstance().getArticleModel();
        articleModel.updatePastedArticles();
        ArrayList<ArticleEntity> articles = new ArrayList<>(articleModel.getPastedArticlesList().subList(0, 3));
        final List<ADVSInstreamInfoModel> measured = new ArrayList<>();
        ADVSInstreamAdPlacer placer = new ADVSInstreamAdPlacer(app, "spot") {
            @Override
            public void measureImp(ADVSInstreamInfoModel model) {
                measured.add(model);
            }
        };
        ArticleAdapter adapter = new ArticleAdapter(app);
        adapter.setAdPlacer(placer);
        adapter.setArticleEntities(articles);

        // Order "9" is past the 3 articles: the ad is appended.
        adapter.setCustomTemplateAd(templateAd("9"));
        assertEquals(4, adapter.getCount());
        assertTrue(adapter.getItemObjects().get(3).isAd());

        // A second template ad replaces the first, not adds to it: 3 articles, 1 template ad and 2
        // in-stream ads give the 6 rows counted below.
        NativeCustomTemplateAd ad = templateAd("2");
        adapter.setCustomTemplateAd(ad);
        // Position 4 exists only once the ad at 0 has grown the list; 9 is past its end.
        ADVSInstreamInfoModel first = new ADVSInstreamInfoModel(0, "広告A", "https://ads.example/a.png");
        ADVSInstreamInfoModel second = new ADVSInstreamInfoModel(4, "広告B", "https://ads.example/b.png");
        ADVSInstreamInfoModel past = new ADVSInstreamInfoModel(9, "広告C", "https://ads.example/c.png");
        adapter.setAdvsInstreamInfoModels(Arrays.asList(first, second, past));

        // Rows read A, a0, template ad, a1, B, a2; the in-stream positions and the template Order
        // 2 are indices in this final list.
        List<ArticleItemObject> rows = adapter.getItemObjects();
        assertEquals(6, adapter.getCount());
        assertSame(first, rows.get(0).getAdvsInstreamInfoModel());
        assertSame(articles.get(0), rows.get(1).getArticleEntity());
        assertSame(ad, rows.get(2).getNativeCustomTemplateAd());
        // A template row takes its title from the Headline asset, and an in-stream row takes it
        // from the model's second constructor argument.
        assertEquals("広告", rows.get(2).getTitle());
        assertSame(articles.get(1), rows.get(3).getArticleEntity());
        assertSame(second, rows.get(4).getAdvsInstreamInfoModel());
        assertEquals("広告B", rows.get(4).getTitle());
        assertSame(articles.get(2), rows.get(5).getArticleEntity());
        // Only the ads that got a row are measured, in list order; C is not.
        assertEquals(Arrays.asList(first, second), measured);
        // A rebuild keeps the ads without measuring them again.
        adapter.setArticleEntities(articles);
        assertEquals(6, adapter.getCount());
        assertEquals(Arrays.asList(first, second), measured);
    }

    /**
     * The Order asset returns the requested position and Headline a fixed title. Every other text
     * asset and every image is null, and impression and click do nothing.
     */
    private static NativeCustomTemplateAd templateAd(final String order) {
        return new NativeCustomTemplateAd() {
            @Override
            public CharSequence getText(String assetName) {
                return "Order".equals(assetName) ? order : "Headline".equals(assetName) ? "広告" : null;
            }

            @Override
            public NativeAd.Image getImage(String assetName) {
                return null;
            }

            @Override
            public void recordImpression() {
            }

            @Override
            public void performClick(String assetName) {
            }
        };
    }
}
