/*
 * Response envelope for slot lookups that Gson maps: message, status and status_code sit beside a
 * list taken from the JSON key "object". Each Slot groups a heading and a code with the SlotTime
 * entries from "slotResponseV1s". Each SlotTime carries an hour, a heading, a sid, a selected flag
 * and slot text. Keys missing from the JSON leave lists and strings null, ints 0 and booleans
 * false.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SlotTimingApi {

    private String message;
    private String status;
    private int status_code;
    @SerializedName("object")
    private List<Slot> slots;

    public String getMessage() {
        return message;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSlots(List<Slot> slots) {
        this.slots = slots;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public static class Slot {

        /**
         * Declared as Object, so any JSON type is accepted; Gson yields a Double for a number, a
         * String for text, or map and list types for nested JSON.
         */
        private Object code;
        private String heading;
        @SerializedName("slotResponseV1s")
        private List<SlotTime> slotTimings;

        public Object getCode() {
            return code;
        }

        public String getHeading() {
            return heading;
        }

        public List<SlotTime> getSlotTimings() {
            return slotTimings;
        }

        public void setCode(Object code) {
            this.code = code;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public void setSlotTimings(List<SlotTime> slotTimings) {
            this.slotTimings = slotTimings;
        }

        public static class SlotTime {

            private int hour;
            private String heading;
            private int sid;
            /**
             * Primitive boolean, so a missing or null JSON value reads as false.
             */
            private boolean selected;
            private String slot;

            public String getHeading() {
                return heading;
            }

            public int getHour() {
                return hour;
            }

            public int getSid() {
                return sid;
            }

            public String getSlot() {
                return slot;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setHeading(String heading) {
                this.heading = heading;
            }

            public void setHour(int hour) {
                this.hour = hour;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public void setSlot(String slot) {
                this.slot = slot;
            }
        }
    }
}
