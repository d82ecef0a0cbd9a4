/*
 * The envelope holds a list of Category, and each Category holds a list of Question, so a screen
 * can show one heading per category with its question-answer pairs beneath. Gson fills every field
 * by reflection, and every level has setters, so the same tree can also be built or changed in
 * code. Absent keys leave the lists null rather than empty.
 */
package dorlelor.app.com.yesmadamservices.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the wellness FAQs response: the questions grouped by category.
 */
public class FaqApi {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * One Category per element, in the order the JSON gives them; nothing here sorts them or
     * merges categories that share a name.
     */
    @SerializedName("object")
    @Expose
    private List<Category> object;

    public String getMessage() {
        return message;
    }

    public List<Category> getObject() {
        return object;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<Category> object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class Category {

        @SerializedName("category")
        @Expose
        private String category;
        @SerializedName("questions")
        @Expose
        private List<Question> questions;

        public String getCategory() {
            return category;
        }

        public List<Question> getQuestions() {
            return questions;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setQuestions(List<Question> questions) {
            this.questions = questions;
        }
    }

    /**
     * Nested at the top level rather than inside Category, although only Category's list refers to
     * it.
     */
    public static class Question {

        @SerializedName("question")
        @Expose
        private String question;
        @SerializedName("answer")
        @Expose
        private String answer;

        public String getAnswer() {
            return answer;
        }

        public String getQuestion() {
            return question;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }
}
