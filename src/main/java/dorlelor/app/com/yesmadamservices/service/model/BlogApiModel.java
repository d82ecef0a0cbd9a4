/*
 * Gson fills these fields by reflection from the keys in @SerializedName. There are no setters, so
 * after parsing the model is only read through getters. A response nests posts in object and
 * comments in each post, giving a two-level tree that a caller walks from the top down.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the blog response: the posts, each with its comments.
 */
public class BlogApiModel {

    /**
     * status and message travel beside the payload; nothing here interprets status, so any success
     * check is left to the caller.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Named after the JSON key; it stays null when the key is absent, because Gson leaves missing
     * fields at their Java default.
     */
    @SerializedName("object")
    @Expose
    private List<Post> object;

    public String getMessage() {
        return message;
    }

    public List<Post> getObject() {
        return object;
    }

    public String getStatus() {
        return status;
    }

    public static class Post {

        /**
         * A missing id becomes 0, the int default, so 0 cannot be told apart from an absent id.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("content")
        @Expose
        private String content;
        /**
         * Null when a post has no comments key, so iterating it needs a null check first.
         */
        @SerializedName("comments")
        @Expose
        private List<Comment> comments;

        public List<Comment> getComments() {
            return comments;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public static class Comment {

            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("comment")
            @Expose
            private String comment;

            public String getComment() {
                return comment;
            }

            public String getName() {
                return name;
            }
        }
    }
}
