/*
 * Gson model of a rewards response; it does not implement Parcelable. The top-level fields carry
 * no SerializedName, so their names must equal the JSON keys status, status_code, message and
 * object exactly. Under "object", ObjectBean holds a total and a list of Reward entries read from
 * the key "orderRefEntries". Primitive int and long fields default to 0 when a key is missing, so
 * an absent value cannot be told apart from a real 0.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardApiModel {


    private String status;
    /**
     * An int: a missing key leaves 0, and Gson's int parsing also accepts a quoted integer such as
     * "200".
     */
    private int status_code;
    /**
     * Typed as Object, so Gson stores a String for text, a Double for a number, or a map or list
     * for structured JSON. Callers must check the runtime type before casting.
     */
    private java.lang.Object message;


    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;

    }

    public void setMessage(java.lang.Object message) {
        this.message = message;

    }


    private ObjectBean object;

    public void setObject(ObjectBean object) {
        this.object = object;

    }

    public String getStatus() {
        return status;

    }

    public int getStatus_code() {
        return status_code;

    }

    public java.lang.Object getMessage() {
        return message;

    }


    public ObjectBean getObject() {
        return object;

    }


    /**
     * Static, so Gson can create it without an enclosing RewardApiModel instance.
     */
    public static class ObjectBean {
        /**
         * Read from the JSON "total" key as a plain int, independent of the rewards list. It is
         * not computed from the list size.
         */
        private int total;

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * The JSON key is "orderRefEntries", and only this annotation links it to rewards. The
         * list is null when the key is absent.
         */
        @SerializedName("orderRefEntries")
        private List<Reward> rewards;

        public void setRewards(List<Reward> rewards) {
            this.rewards = rewards;

        }

        public int getTotal() {
            return total;

        }

        public List<Reward> getRewards() {
            return rewards;

        }



        /**
         * Static for the same reason as ObjectBean. Every field name here, including the
         * snake_case ones, is also its JSON key, so renaming a field changes which key it reads.
         */
        public static class Reward {
            private int  order_id;
            private int  order_user_id;
            private String refCodeProvider;

            private String refCodeConsumer;
            private int amount;
            private int user_ref_id;
            private String title;
            private String status;
            private int status_code;
            /**
             * A long, so values above the int maximum of 2147483647 fit without Gson throwing on
             * overflow.
             */
            private long created_at;

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setOrder_user_id(int order_user_id) {
                this.order_user_id = order_user_id;
            }

            public void setRefCodeProvider(String refCodeProvider) {
                this.refCodeProvider = refCodeProvider;
            }

            public void setRefCodeConsumer(String refCodeConsumer) {
                this.refCodeConsumer = refCodeConsumer;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public void setUser_ref_id(int user_ref_id) {
                this.user_ref_id = user_ref_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStatus_code(int status_code) {
                this.status_code = status_code;
            }
            public void setId(int id) {
                this.id = id;
            }
            public void setCreated_at(long created_at) {
                this.created_at = created_at;
            }

            /**
             * Declared after its setter. Field position has no effect on Gson, which maps it from
             * the "id" key.
             */
            private int id;

            public int getOrder_id() {
                return order_id;
            }

            public int getOrder_user_id() {
                return order_user_id;
            }

            public String getRefCodeProvider() {
                return refCodeProvider;
            }

            public String getRefCodeConsumer() {
                return refCodeConsumer;
            }

            public int getAmount() {
                return amount;
            }

            public int getUser_ref_id() {
                return user_ref_id;
            }

            public String getTitle() {
                return title;
            }

            public String getStatus() {
                return status;
            }

            public int getStatus_code() {
                return status_code;
            }

            public long getCreated_at() {
                return created_at;
            }

            public int getId() {
                return id;
            }


        }

    }


}
