/*
 * Serializable address record with a nested geocode bean. Addresses can be sorted so that the
 * default address comes first. getAddressToDisplay builds a one-line text from the street lines
 * and landmark. Apart from that method and compareTo, the members are plain accessors.
 */
package dorlelor.app.com.yesmadamservices.module.address;

import java.io.Serializable;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

public class Address implements Serializable, Comparable<Address> {
    private int id;
    private int user_id;
    private String country;
    private String address, address1, city, state, name;
    private String pincode;
    private String landmark;
    private boolean status, isDefault;
    private GeoCodeBean geoCode;
    private int distance;
    private int hub_id;
    private long created_at;
    private long updated_at;


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    /**
     * Appends address and address1, each followed by ", ", and then landmark with no separator.
     * Only these three fields reach the text. Example: address "12 Park Rd", address1 "" and
     * landmark "Near Mall" give "12 Park Rd, Near Mall".
     */
    public String getAddressToDisplay() {
        try {
            String mId = String.valueOf(getId());
            String mUserId = String.valueOf(getUser_id());
            String mState = getState();
            String mAddress = getAddress();
            String mAddress1 = getAddress1();
            String mCity = getCity();
            String mPinCode = getPincode();
            boolean mIsDefault = isIsDefault();
            String mLandmark = getLandmark();
            String mCountry = getCountry();
            String mName = getName();

            StringBuilder mStringBuilder = new StringBuilder();

            // An empty field is skipped. A null field in address, address1 or landmark throws a
            // NullPointerException, which the catch below turns into a null return.
            if (mAddress.length() > 0) {
                mStringBuilder.append(mAddress);
                mStringBuilder.append(", ");
            }

            if (mAddress1.length() > 0) {
                mStringBuilder.append(mAddress1);
                mStringBuilder.append(", ");
            }

            if (mLandmark.length() > 0) {
                mStringBuilder.append(mLandmark);
            }

            return mStringBuilder.toString();


        } catch (Exception e) {
            // The failure is logged through the app's own Log wrapper, and the method then falls
            // through to return null.
            Log.exception(e);

        }
        return null;
    }

    public String getCity() {
        return city;

    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public GeoCodeBean getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(GeoCodeBean geoCode) {
        this.geoCode = geoCode;
    }

    public int getHub_id() {
        return hub_id;
    }

    public void setHub_id(int hub_id) {
        this.hub_id = hub_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * A default address ranks before a non-default one. Otherwise addresses sort by the address text.
     * A null address causes a NullPointerException, which makes the pair compare as equal.
     */
    @Override
    public int compareTo(Address another) {
        try {
            if (isDefault != another.isDefault) {
                return isDefault ? -1 : 1;
            }
            return address.compareTo(another.address);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Must be Serializable because Address holds it as a field, and serializing an Address also
     * serializes its geoCode. lat and lng are kept as String, so callers must parse them before
     * using them as numbers.
     */
    public static class GeoCodeBean implements Serializable {
        private String formattedAddress;
        private String lat;
        private String lng;
        private String placeId;

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public void setFormattedAddress(String formattedAddress) {
            this.formattedAddress = formattedAddress;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getPlaceId() {
            return placeId;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }
    }
}
