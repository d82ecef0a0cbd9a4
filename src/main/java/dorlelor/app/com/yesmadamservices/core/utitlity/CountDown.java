/*
 * Runs a 20-minute countdown (1000*60*20 = 1,200,000 ms) that ticks every 100 ms. On each tick it
 * turns the remaining time into an "MM:SS" string for the subclass's onTickSecond, and onFinish is
 * left to subclasses.
 */
package dorlelor.app.com.yesmadamservices.core.utitlity;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public abstract class CountDown extends CountDownTimer {

  private static final int TIMER = 1000*60*20;
  private static final int TIMER_INTERVAL = 100;

  public CountDown() {
    super(TIMER, TIMER_INTERVAL);
  }

  @Override public void onTick(long millis) {
    long minute = TimeUnit.MILLISECONDS.toMinutes(millis);
    long second = TimeUnit.MILLISECONDS.toSeconds(millis);

    if (minute > 0) {
      // Removes whole minutes from the total seconds: 125,000 ms gives 2 minutes and 125 seconds,
      // leaving 5, shown as "02:05".
      second = second - TimeUnit.MINUTES.toSeconds(minute);
    }

    String timeMinute = minute + "";
    String timeSecond;

    if (minute < 10) {
      timeMinute = "0" + minute;
    }

    if (second < 10) {
      timeSecond = "0" + second;
      timeMinute = timeMinute + ":" + timeSecond;
    } else {
      timeMinute = timeMinute + ":" + second;
    }

    onTickSecond(timeMinute);
  }

  public abstract void onTickSecond(String format);
}
