/*
 * Immutable wrapper around a single question string, fixed at construction and exposed by
 * getQuestion.
 */
package dorlelor.app.com.yesmadamservices.service.model;

public class WellnessFaqQuestion {
  private final String question;
  public WellnessFaqQuestion(String question) {
    this.question = question;
  }

  public String getQuestion() {
    return question;
  }

}
