/*
 * Static helpers. getTrimmedLength lets the note listeners treat whitespace-only input as empty.
 * layerTypeName and timeUnitName map small integer codes to fixed names, and createIntArray
 * returns the codes 1 to 7 that layerTypeName recognises.
 */
package app.handlers;

import android.widget.EditText;

public final class Utils {
   public static int[] createIntArray() {
      return new int[]{1, 2, 3, 4, 5, 6, 7};
   }

   public static int getTrimmedLength(EditText editText) {
      // Leading and trailing whitespace is ignored, so "  ab " gives 2.
      return editText.getText().toString().trim().length();
   }

   public static StringBuilder buildStringInt(String prefix, int value, String suffix) {
      return new StringBuilder().append(prefix).append(value).append(suffix);
   }

   public static StringBuilder buildStringLong(String prefix, long value, String suffix) {
      return new StringBuilder().append(prefix).append(value).append(suffix);
   }

   public static String layerTypeName(int type) {
      if (type == 1) {
         return "PRE_COMP";
      } else if (type == 2) {
          return "SOLID";
      } else if (type == 3) {
          return "IMAGE";
      } else if (type == 4) {
          return "NULL";
      } else if (type == 5) {
          return "SHAPE";
      } else if (type == 6) {
          return "TEXT";
      } else {
          // Code 7 gives "UNKNOWN". Every other unmatched code, including 0, gives the string
          // "null", not a null reference.
          return type == 7 ? "UNKNOWN" : "null";
      }
   }

   public static String timeUnitName(int unit) {
      if (unit == 1) {
         return "TIME_UNIT_UNKNOWN";
      } else if (unit == 2) {
          return "DAY";
      } else if (unit == 3) {
          return "WEEK";
      } else if (unit == 4) {
          return "MONTH";
      } else {
          // Codes 1 to 5 are named. Every other code returns the string "null".
          return unit == 5 ? "YEAR" : "null";
      }
   }
}
