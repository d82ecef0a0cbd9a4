/*
 * Holds only the part of a geocoding reply that this code reads. Gson maps the snake_case keys to
 * fields of the same name, and the getters and setters follow that naming. A caller goes from
 * results to a ResultsBean, then either through geometry to location for the coordinates, or
 * through address_components to find a part by its types. Gson ignores any key not declared here.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a geocoding reply (Google's shape): the matching places, best first, each with
 * its formatted address, place id, position and address parts.
 */
public class GeoCodedAddress {

    /**
     * Null when the key is absent and possibly empty, so taking the first result needs both
     * checks.
     */
    @SerializedName("results")
    @Expose
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {

        @SerializedName("formatted_address")
        @Expose
        private String formatted_address;
        @SerializedName("place_id")
        @Expose
        private String place_id;
        @SerializedName("geometry")
        @Expose
        private GeometryBean geometry;
        @SerializedName("address_components")
        @Expose
        private List<AddressComponentsBean> address_components;

        public List<AddressComponentsBean> getAddress_components() {
            return address_components;
        }

        public String getFormatted_address() {
            return formatted_address;
        }

        public GeometryBean getGeometry() {
            return geometry;
        }

        public String getPlace_id() {
            return place_id;
        }

        public void setAddress_components(List<AddressComponentsBean> address_components) {
            this.address_components = address_components;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        public void setGeometry(GeometryBean geometry) {
            this.geometry = geometry;
        }

        public void setPlace_id(String place_id) {
            this.place_id = place_id;
        }

        /**
         * Only location is mapped from the geometry object; Gson drops any other geometry keys.
         */
        public static class GeometryBean {

            @SerializedName("location")
            @Expose
            private LocationBean location;

            public LocationBean getLocation() {
                return location;
            }

            public void setLocation(LocationBean location) {
                this.location = location;
            }

            public static class LocationBean {

                /**
                 * Degrees as doubles; a missing key leaves 0.0, which is itself a real coordinate,
                 * so an absent value cannot be detected from the number.
                 */
                @SerializedName("lat")
                @Expose
                private double lat;
                @SerializedName("lng")
                @Expose
                private double lng;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public void setLng(double lng) {
                    this.lng = lng;
                }
            }
        }

        /**
         * One part of the address; types names what it is, e.g. "locality", "postal_code".
         */
        public static class AddressComponentsBean {

            /**
             * Only the long form of the name is mapped; a short_name key would be ignored.
             */
            @SerializedName("long_name")
            @Expose
            private String long_name;
            /**
             * A component can list several types at once, so a lookup should test the list with
             * contains rather than compare only its first entry.
             */
            @SerializedName("types")
            @Expose
            private List<String> types;

            public String getLong_name() {
                return long_name;
            }

            public List<String> getTypes() {
                return types;
            }

            public void setLong_name(String long_name) {
                this.long_name = long_name;
            }

            public void setTypes(List<String> types) {
                this.types = types;
            }
        }
    }
}
