/*
 * Holds the address-list response and converts its entries for display. Gson fills status,
 * status_code and message, and reads the "object" array into addresses. convertToMyAddresses then
 * maps each entry to a MyAddress and sorts the result by MyAddress's natural order.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.address.Address;

public class AddressesApi implements Serializable {

    private String status;

    private int status_code;

    private String message;

    /**
     * This Address is module.address.Address from the import, which takes precedence over the
     * Address model in this package.
     */
    @SerializedName("object")
    private List<Address> addresses;

    public static ArrayList<MyAddress> convertToMyAddresses(List<Address> addresses) {
        ArrayList<MyAddress> myAddresses = new ArrayList<>();

        try {
            // One try wraps the whole loop. A null list, or an exception on any entry, stops
            // conversion and is logged, and the addresses built so far are still sorted and
            // returned.
            for(Address address : addresses) {
                String lat;
                String lng;
                String placeId;
                // When there is no geocode, the latitude, longitude and place id become empty
                // strings, not null.
                if (address.getGeoCode() != null) {
                    lat = address.getGeoCode().getLat();
                    lng = address.getGeoCode().getLng();
                    placeId = address.getGeoCode().getPlaceId();
                } else {
                    lat = "";
                    lng = "";
                    placeId = "";
                }
                MyAddress myAddress = new MyAddress(String.valueOf(address.getId()), "", "", address.isIsDefault(), "",
                        address.getAddress(), address.getAddress1(), address.getCity(), address.getState(),
                        address.getPincode(), address.getLandmark(), address.getCountry(), address.getName(),
                        lat, lng, placeId);
                myAddress.setHubId(String.valueOf(address.getHub_id()));
                // getAddress and getAddress1 are copied into both the AddressLine pair and the
                // WhAddress pair, on top of being passed to the constructor.
                myAddress.setAddressLine1(address.getAddress());
                myAddress.setAddressLine2(address.getAddress1());
                myAddress.setWhAddress1(address.getAddress());
                myAddress.setWhAddress2(address.getAddress1());
                myAddress.setCreatedAt(address.getCreated_at());
                myAddresses.add(myAddress);
            }
        } catch (Exception e) {
            Log.exception(e);
        }
        try {
            // The sort relies on MyAddress being Comparable. If the comparison breaks its
            // contract, the sort throws IllegalArgumentException; this is logged and the list is
            // returned as it stands.
            Collections.sort(myAddresses);
        } catch (IllegalArgumentException e) {
            Log.exception(e);
        }
        return myAddresses;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

}
