/*
 * Holds one process-wide Otto Bus shared through a static field.
 */
package jp.co.briratia.ninaru.services.events;

import com.squareup.otto.Bus;

public final class EventBusHolder {
    public static final Bus EVENT_BUS = new Bus();
}
