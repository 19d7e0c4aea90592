/*
 * Date-picker callback for the card screen. It stores the picked month and year on the activity,
 * shows them as month/year with a two-digit month (month 3 shows as "03"), and sets dateChosen.
 * The day, weekday and label are ignored.
 */
package app.handlers;

import com.bridetix.safegard.Activity.Add_Card_Activity;

import picker.DateSetListener;

import java.text.DecimalFormat;

public class CardDateListener implements DateSetListener {
   public final Add_Card_Activity activity;

   public CardDateListener(Add_Card_Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onDateSet(int month, int day, int dayOfWeek, int year, String label) {
      this.activity.expireMonth = month;
      this.activity.expireYear = year;
      Add_Card_Activity cardActivity = this.activity;
      String monthText = (new DecimalFormat("00")).format((long)month);
      cardActivity.expireDateText.setText(monthText + "/" + year);
      this.activity.dateChosen = true;
   }
}
