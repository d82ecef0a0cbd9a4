// Stand-in for Google Analytics' (play-services-analytics) HitBuilders: build a hit's parameter
// map in the Measurement Protocol's keys.
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Offers only the generic, screen view and event builders with their basic setters; the library's
 * builders also set custom dimensions, metrics, products and more.
 */
public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> mParams = new HashMap<>();

        protected HitBuilder() {
        }

        @SuppressWarnings("unchecked")
        public final T set(String paramName, String paramValue) {
            if (paramName != null) {
                mParams.put(paramName, paramValue);
            }
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public final T setAll(Map<String, String> params) {
            if (params != null) {
                mParams.putAll(params);
            }
            return (T) this;
        }

        /** Copies the utm_* parameters of a campaign URL into the hit. */
        @SuppressWarnings("unchecked")
        public T setCampaignParamsFromUrl(String utmParams) {
            if (utmParams == null) {
                return (T) this;
            }
            String query = utmParams.contains("?") ? utmParams.substring(utmParams.indexOf('?') + 1) : utmParams;
            Uri uri = Uri.parse("http://campaign.invalid/?" + query);
            String[][] keys = {{"utm_source", "&cs"}, {"utm_medium", "&cm"}, {"utm_campaign", "&cn"},
                    {"utm_term", "&ck"}, {"utm_content", "&cc"}, {"utm_id", "&ci"}};
            for (String[] key : keys) {
                String value = uri.getQueryParameter(key[0]);
                if (value != null) {
                    mParams.put(key[1], value);
                }
            }
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mParams);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {

        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {

        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            set("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            set("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            set("&el", label);
            return this;
        }
    }
}
