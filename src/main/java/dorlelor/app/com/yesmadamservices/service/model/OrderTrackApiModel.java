/*
 * Gson fills one list of OrderTrack steps, each with its status code, text, an optional phone
 * number and two flags the screen uses to style the step. No status or message is mapped. Setters
 * allow building the list in code. Steps keep the order in which the JSON lists them.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the order tracker response: the steps of an appointment in order. The list is
 * read from "tracks", or from "object" when only that is sent.
 */
public class OrderTrackApiModel {

    /**
     * If both keys appear, Gson keeps the value of the last one it reads.
     */
    @SerializedName(value = "tracks", alternate = {"object"})
    @Expose
    private List<OrderTrack> tracks;

    public List<OrderTrack> getTracks() {
        return tracks;
    }

    public void setTracks(List<OrderTrack> tracks) {
        this.tracks = tracks;
    }

    /**
     * One step. id is the order status code the step stands for; enabled marks a reached step,
     * canceled the step of a cancelled order. beauticianMobile is set on the assigned step.
     */
    public static class OrderTrack {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * Free text that may be null.
         */
        @SerializedName("details")
        @Expose
        private String details;
        /**
         * Null on steps other than the assigned one, so it needs a check before use.
         */
        @SerializedName("beauticianMobile")
        @Expose
        private String beauticianMobile;
        /**
         * Both flags default to false, so a step that lacks them reads as neither reached nor
         * cancelled.
         */
        @SerializedName("enabled")
        @Expose
        private boolean enabled;
        @SerializedName("canceled")
        @Expose
        private boolean canceled;

        public String getBeauticianMobile() {
            return beauticianMobile;
        }

        public String getDetails() {
            return details;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isCanceled() {
            return canceled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setBeauticianMobile(String beauticianMobile) {
            this.beauticianMobile = beauticianMobile;
        }

        public void setCanceled(boolean canceled) {
            this.canceled = canceled;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
