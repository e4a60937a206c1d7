/*
 * Starts the app's shared services once per process, before any activity runs: crash reporting, a
 * Google Analytics tracker, the event bus, Realm storage, and then the models held by
 * ModelLocator. onCreate runs these in a fixed order, and setupRealm finishes before setupModels
 * begins. Activities reach the tracker through getTracker and reach the models through
 * ModelLocator.getInstance().
 */
package jp.co.briratia.ninaru;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

import jp.co.briratia.ninaru.models.AdviceModel;
import jp.co.briratia.ninaru.models.ArticleModel;
import jp.co.briratia.ninaru.models.BookmarkModel;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.NotificationModel;
import jp.co.briratia.ninaru.models.PostReadModel;
import jp.co.briratia.ninaru.models.RequestReviewModel;
import jp.co.briratia.ninaru.models.TimelineModel;
import jp.co.briratia.ninaru.models.UserModel;
import jp.co.briratia.ninaru.models.ViewState;
import jp.co.briratia.ninaru.services.events.EventBusHolder;
import jp.co.briratia.ninaru.utils.RealmSupport;

public class NinaruApplication extends Application
{
    private static final String TAG = NinaruApplication.class.getName();

    /**
     * Created once in onCreate and handed out by getTracker, so screens send their analytics
     * through this one tracker.
     */
    private Tracker tracker;

    @Override
    public void onCreate()
    {
        super.onCreate();

        Log.d(TAG, "NinaruApplication onCreate");

        Context context = getApplicationContext();

        Log.d(TAG, "SETUP Crashlytics");
        // Crash reporting is set up first, so it is already active while the Realm and model steps
        // below run.
        Fabric.with(this, new Crashlytics());

        Log.d(TAG, "SETUP Google Analytics");
        tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.app_tracker);
        // Tells the tracker to also collect the advertising id with its hits.
        tracker.enableAdvertisingIdCollection(true);

        Log.i(TAG, "SETUP EVENT_BUS");
        // Registers the application context itself with the shared event bus.
        EventBusHolder.EVENT_BUS.register(context);

        // Storage setup runs before the models, so the default Realm is configured before any
        // model's createInstance is called.
        setupRealm(context);

        setupModels(context);
    }

    public Tracker getTracker()
    {
        return tracker;
    }

    private void setupRealm(Context context)
    {
        Log.i(TAG, "SETUP REALM");

        // Imports the read-only Realm only when needed, and does it before the default Realm is
        // configured.
        RealmSupport.importReadonlyRealmIfNeeded(context);
        RealmSupport.setupDefaultRealm(context);
    }

    private void setupModels(Context context)
    {
        Log.i(TAG, "SETUP MODELS");

        // Called only to create the locator singleton before the setters below; the returned value
        // is not used.
        ModelLocator.getInstance();

        Log.i(TAG, "SETUP UserModel");
        ModelLocator.getInstance().setUserModel(UserModel.createInstance(context));

        Log.i(TAG, "SETUP AdviceModel");
        ModelLocator.getInstance().setAdviceModel(AdviceModel.createInstance(context));

        Log.i(TAG, "SETUP NotificationModel");
        ModelLocator.getInstance().setNotificationModel(NotificationModel.createInstance(context));

        Log.i(TAG, "SETUP RequestReviewModel");
        ModelLocator.getInstance().setRequestReviewModel(RequestReviewModel.createInstance(context));

        Log.i(TAG, "countUpLaunchTime");
        // Must follow the previous line, which stores the model this call reads; the launch
        // counter goes up once for each process start.
        ModelLocator.getInstance().getRequestReviewModel().countUpLaunchTime();

        Log.i(TAG, "SETUP ArticleModel");
        ModelLocator.getInstance().setArticleModel(ArticleModel.createInstance(context));

        Log.i(TAG, "SETUP ViewState");
        ModelLocator.getInstance().setViewState(ViewState.createInstance(context));

        Log.i(TAG, "SETUP PostReadModel");
        ModelLocator.getInstance().setPostReadModel(PostReadModel.createInstance(context));

        Log.i(TAG, "SETUP TimelineModel");
        ModelLocator.getInstance().setTimelineModel(TimelineModel.createInstance(context));

        Log.i(TAG, "favoriteToBookmark");
        // A static call that runs after every model is registered, passing only the context.
        BookmarkModel.favoriteToBookmark(context);
    }
}
