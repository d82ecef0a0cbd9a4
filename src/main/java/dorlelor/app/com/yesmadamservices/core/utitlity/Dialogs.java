/*
 * Builds ready-made dialogs and short messages for a given Context: date and time pickers that
 * report the chosen value as a formatted string through a one-method callback, a transparent
 * loader, a progress dialog, a plain alert, a toast and a snackbar. Each builder returns its
 * dialog unshown, so callers call show() and dismiss() themselves. The two picker builders return
 * null if construction throws, so callers must check for null.
 */
package dorlelor.app.com.yesmadamservices.core.utitlity;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;

public class Dialogs {

  public interface TimerPickerCallback {
    void onPickTime(String timer);
  }

  public interface DatePickerCallback {
    void onPickDate(String date);
  }

  /**
   * Opens on today's date from the device calendar and hands the picked date to the callback as
   * day-month-year, with no zero padding.
   */
  public static DatePickerDialog getDatePicker(@NonNull Context context,
      @NonNull final DatePickerCallback callback) {
    try {
      final Calendar calendar = Calendar.getInstance();
      final int year = calendar.get(Calendar.YEAR);
      final int month = calendar.get(Calendar.MONTH);
      final int day = calendar.get(Calendar.DAY_OF_MONTH);
      return new DatePickerDialog(context, R.style.AppAlertDialog,
          new DatePickerDialog.OnDateSetListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB) @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
              // The listener receives the month as a zero-based index, so one is added: day 5 with
              // month index 2 gives "5-3-" followed by the year.
              callback.onPickDate(i2 + "-" + (i1 + 1) + "-" + i);
            }
          }, year, month, day);
    } catch (Exception exception) {
      Log.exception(exception);
      return null;
    }
  }

  /**
   * isCancel controls only the back button; touching outside never closes the dialog. The window
   * is sized to its content, centred, and drawn on a transparent background.
   */
  public static Dialog getLoader(Context context, boolean isCancel) {
    Dialog dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(isCancel);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setContentView(R.layout.dialog_network);
    Window window = dialog.getWindow();
    window.setLayout(WRAP_CONTENT, WRAP_CONTENT);
    window.setGravity(Gravity.CENTER);
    // A dim amount of zero keeps the screen behind the loader at full brightness.
    window.getAttributes().dimAmount = 0f;
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    AppCompatImageView networkLoaderView = (AppCompatImageView) dialog.findViewById(R.id.vLoader);
    Utility.setImage(R.drawable.loader,networkLoaderView);
    return dialog;
  }

  public static ProgressDialog getProgressDialog(@NonNull Context context) {
    ProgressDialog progressDialog=new ProgressDialog(context);
    progressDialog.setIndeterminate(true);
    progressDialog.setTitle(null);
    progressDialog.setMessage("Connecting...");
    return progressDialog;
  }

  /**
   * Opens at the current hour and minute in 12-hour mode; the final false turns off the 24-hour
   * view.
   */
  public static TimePickerDialog getTimePicker(Context context,
      final TimerPickerCallback callback) {
    try {
      final Calendar c = Calendar.getInstance();
      int hour = c.get(Calendar.HOUR_OF_DAY);
      int minute = c.get(Calendar.MINUTE);

      return new TimePickerDialog(context, R.style.AppAlertDialog,
          new TimePickerDialog.OnTimeSetListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB) @Override
            public void onTimeSet(TimePicker timePicker, int hour_selected, int minute_selected) {
              String aMpM = "AM";
              // Convert the 24-hour value to a 12-hour clock
              if (hour_selected > 12) {
                aMpM = "PM";
                hour_selected -= 12;
              } else if (hour_selected == 0) {
                hour_selected += 12;
              } else if (hour_selected == 12) {
                aMpM = "PM";
              }

              // Only the minute is zero-padded, so hour 9 with minute 5 reads "9:05 AM".
              String time =
                  (hour_selected) + ":" + (minute_selected < 10 ? "0" + minute_selected
                      : String.valueOf(minute_selected)) + " " + aMpM;
              callback.onPickTime(time);
            }
          }, hour, minute, false);
    } catch (Exception exception) {
      Log.exception(exception);
      return null;
    }
  }

  public static AlertDialog getAlertDialog(@NonNull Context context) {
    AlertDialog.Builder builder=new AlertDialog.Builder(context);
    builder.setTitle("Alert");
    // A null listener still closes the dialog on OK, because an AlertDialog button dismisses the
    // dialog after the click.
    builder.setPositiveButton("OK",null);
    return  builder.create();

  }

  public static void showToast(Context context, CharSequence text) {
    // A null context returns quietly; appending "" turns null text into the string "null" instead
    // of throwing.
    if (context == null) return;
    Toast.makeText(context, text + "", Toast.LENGTH_LONG).show();
  }

  public static void showSnack(View parent, CharSequence text) {
    // 6000 is a custom duration in milliseconds rather than one of Snackbar's LENGTH constants.
    Snackbar.make(parent, text + "", 6000).show();
  }
}
