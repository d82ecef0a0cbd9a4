/*
 * Envelope of status and message around one ObjectBean that carries the feedback state. Gson fills
 * the fields by reflection, and the setters allow building the model by hand. When object is
 * absent, getObject returns null, so reading the flag needs a null check first.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "is feedback remaining" response: whether a finished order still waits for
 * feedback, which order, and the question to show.
 */
public class OrderFeedbackApiModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("object")
    @Expose
    private ObjectBean object;

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class ObjectBean {

        @SerializedName("isFeedbackRemaining")
        @Expose
        private boolean isFeedbackRemaining;
        /**
         * A missing key gives 0.
         */
        @SerializedName("orderId")
        @Expose
        private int orderId;
        /**
         * Separate from the envelope's message: both use the JSON key message, but at different
         * depths.
         */
        @SerializedName("message")
        @Expose
        private String message;

        public String getMessage() {
            return message;
        }

        public int getOrderId() {
            return orderId;
        }

        public boolean isIsFeedbackRemaining() {
            return isFeedbackRemaining;
        }

        public void setIsFeedbackRemaining(boolean isFeedbackRemaining) {
            this.isFeedbackRemaining = isFeedbackRemaining;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }
    }
}
