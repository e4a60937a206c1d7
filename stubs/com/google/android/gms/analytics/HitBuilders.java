// Stand-in for Google Analytics' HitBuilders (com.google.android.gms.analytics). Not the real SDK:
// builders make a plain parameter map with the keys "hitType" ("event" | "screenview"),
// "category", "action", "label", "value" and "cd<index>" for a custom dimension.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> params = new LinkedHashMap<>();

        HitBuilder(String hitType) {
            params.put("hitType", hitType);
        }

        T set(String key, String value) {
            params.put(key, value);
            @SuppressWarnings("unchecked")
            T self = (T) this;
            return self;
        }

        public T setCustomDimension(int index, String dimension) {
            return set("cd" + index, dimension);
        }

        /** The parameters set so far. */
        public Map<String, String> build() {
            return params;
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            return set("category", category);
        }

        public EventBuilder setAction(String action) {
            return set("action", action);
        }

        public EventBuilder setLabel(String label) {
            return set("label", label);
        }

        public EventBuilder setValue(long value) {
            return set("value", String.valueOf(value));
        }
    }

    public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {
        public AppViewBuilder() {
            super("screenview");
        }
    }
}
