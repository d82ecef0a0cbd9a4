// Stand-in for the Smart Location library's LocationParams: interval and distance of a
// location request.
package io.nlopez.smartlocation.location.config;

/**
 * Unlike the library's LocationParams, this one has no LocationAccuracy and no setAccuracy.
 */
public class LocationParams {
    private final long mInterval;
    private final float mDistance;

    private LocationParams(long interval, float distance) {
        mInterval = interval;
        mDistance = distance;
    }

    public long getInterval() {
        return mInterval;
    }

    public float getDistance() {
        return mDistance;
    }

    public static class Builder {
        private long mInterval = 500;
        private float mDistance = 0;

        public Builder() {
        }

        public Builder setInterval(long interval) {
            mInterval = interval;
            return this;
        }

        public Builder setDistance(float distance) {
            mDistance = distance;
            return this;
        }

        public LocationParams build() {
            return new LocationParams(mInterval, mDistance);
        }
    }
}
