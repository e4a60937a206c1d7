package jp.co.briratia.ninaru;

import java.lang.reflect.Field;
import java.util.Map;

import com.squareup.otto.Bus;

import butterknife.internal.DebouncingOnClickListener;

import io.realm.Realm;

import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.services.events.EventBusHolder;
import jp.co.briratia.ninaru.utils.RealmSupport;

/**
 * The application the tests run (robolectric.properties). Static state of the app (RealmSupport's
 * configurations, the open Realms, ModelLocator, the event bus, ButterKnife's click switch) outlives
 * a test in the same JVM, so it is dropped before NinaruApplication.onCreate runs, as a new process
 * would start.
 */
public class TestNinaruApplication extends NinaruApplication {

    @Override
    public void onCreate() {
        resetProcessState();
        super.onCreate();
    }

    /** Starts the app again in the same files dir, as a second process start. */
    public void restart() {
        onCreate();
    }

    static void resetProcessState() {
        try {
            clear(RealmSupport.class, "mDefaultConfig");
            clear(RealmSupport.class, "mReadOnlyConfig");
            clear(ModelLocator.class, "mInstance");
            ((Map<?, ?>) field(Realm.class, "instances").get(null)).clear();
            ((Map<?, ?>) field(Bus.class, "handlersByType").get(EventBusHolder.EVENT_BUS)).clear();
            // A click re-enables ButterKnife's clicks by a posted runnable, which a test may leave
            // unrun.
            field(DebouncingOnClickListener.class, "enabled").set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> type, String name) throws ReflectiveOperationException {
        field(type, name).set(null, null);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
