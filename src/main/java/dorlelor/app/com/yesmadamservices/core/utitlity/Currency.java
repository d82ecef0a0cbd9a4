/*
 * Formats a numeric string as Indian-locale currency text. It returns "0" when the input is null
 * or fails to parse, and on a parse failure it prints the stack trace.
 */
package dorlelor.app.com.yesmadamservices.core.utitlity;

import java.text.NumberFormat;
import java.util.Locale;

public class Currency {
  public static String getRupee(String amount) {
    String rupee = "0";
    if (amount != null && amount!= "") {
      try {
        double rps = Double.parseDouble(amount);
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        rupee = format.format(rps);
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    }
    return rupee;
  }
}
