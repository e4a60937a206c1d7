/*
 * Remembers the last known count of pregnancy days and posts a ChangedCurrentPastDays event on the
 * shared bus whenever a recount gives a different value. It registers on the bus when created and
 * unregisters when finalized. A recount runs on each DueDateChangedEvent, and also whenever a
 * caller invokes checkAndUpdateCurrentPastDays directly.
 */
package jp.co.briratia.ninaru.models;

import android.content.Context;

import com.squareup.otto.Subscribe;

import jp.co.briratia.ninaru.services.events.ChangedCurrentPastDays;
import jp.co.briratia.ninaru.services.events.DueDateChangedEvent;
import jp.co.briratia.ninaru.services.events.EventBusHolder;

public class ViewState {
    private static final String TAG = ViewState.class.getName();
    private Context mContext;
    /**
     * Starts at 0, so the first check after a due date exists posts an event unless the count is
     * also 0.
     */
    private int currentPastDays;

    private ViewState(Context context) {
        mContext = context;
        EventBusHolder.EVENT_BUS.register(this);
    }

    public static ViewState createInstance(Context context) {
        return new ViewState(context);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            super.finalize();
        } finally {
            destruction();
        }
    }

    private void destruction() {
        EventBusHolder.EVENT_BUS.unregister(this);
    }

    @Subscribe
    public void chagedDueDate(DueDateChangedEvent event) {
        checkAndUpdateCurrentPastDays();
    }

    public void checkAndUpdateCurrentPastDays() {
        // With no due date there is nothing to count, so no event is posted and the cached value
        // stays as it was.
        if (!ModelLocator.getInstance().getUserModel().hasDueDate()) {
            return;
        }

        int lastPastDays = currentPastDays;
        // This local variable shadows the field, so the cached value changes only through
        // this.currentPastDays below.
        int currentPastDays = ModelLocator.getInstance().getUserModel().getCurrentPastDays();

        if (lastPastDays != currentPastDays) {
            this.currentPastDays = currentPastDays;

            ChangedCurrentPastDays changedCurrentPastDays =
                    new ChangedCurrentPastDays(currentPastDays);
            EventBusHolder.EVENT_BUS.post(changedCurrentPastDays);
        }

    }
}
