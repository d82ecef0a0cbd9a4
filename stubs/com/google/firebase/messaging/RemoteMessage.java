// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message's sender and data payload;
// tests build one with RemoteMessage.Builder.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds a push message's recipient, sender, id and data; build copies the Builder's data into a
 * read-only map, so later Builder calls leave a built message unchanged.
 */
public final class RemoteMessage {
    private final String mFrom;
    private final String mTo;
    private final String mMessageId;
    private final Map<String, String> mData;

    private RemoteMessage(String from, String to, String messageId, Map<String, String> data) {
        mFrom = from;
        mTo = to;
        mMessageId = messageId;
        mData = Collections.unmodifiableMap(new HashMap<>(data));
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public Map<String, String> getData() {
        return mData;
    }

    public static class Builder {
        private final String mTo;
        private final Map<String, String> mData = new HashMap<>();
        private String mFrom;
        private String mMessageId;

        public Builder(String to) {
            mTo = to;
        }

        public Builder addData(String key, String value) {
            mData.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            mData.clear();
            mData.putAll(data);
            return this;
        }

        public Builder setMessageId(String messageId) {
            mMessageId = messageId;
            return this;
        }

        /** Not in the real builder (the sender is set by FCM); lets a test name one. */
        public Builder setFrom(String from) {
            mFrom = from;
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(mFrom, mTo, mMessageId, mData);
        }
    }
}
