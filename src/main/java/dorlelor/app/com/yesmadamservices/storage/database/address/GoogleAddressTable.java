/*
 * Holds one saved place as plain fields with getters and setters and no checks; latitude and
 * longitude stay strings, so any parsing or validation happens in whatever code reads them.
 */
package dorlelor.app.com.yesmadamservices.storage.database.address;

/**
 * One row of the google_address table: a picked place's address text, which is the key, and its
 * latitude and longitude kept as strings.
 */
public class GoogleAddressTable {
    /**
     * The address text doubles as the row's key, so two places with the same text cannot both be
     * stored.
     */
    private String address;
    private String latitude;
    private String longitude;

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
