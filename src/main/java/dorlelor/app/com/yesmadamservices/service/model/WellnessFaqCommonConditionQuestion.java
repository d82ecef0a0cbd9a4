/*
 * Immutable holder for one question string, set once in the constructor and read through
 * getQuestion.
 */
package dorlelor.app.com.yesmadamservices.service.model;

public class WellnessFaqCommonConditionQuestion {
  private final String question;

  public WellnessFaqCommonConditionQuestion(String question) {
    this.question = question;
  }

  public String getQuestion() {
    return question;
  }
}
