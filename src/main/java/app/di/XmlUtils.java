package app.di;

import org.xmlpull.v1.XmlPullParser;

/**
 * Small static helpers for arithmetic, string hashing and XML parser error messages.
 */
public final class XmlUtils {
  /**
   * Calculates a scaled and offset value from an initial value. The calculation follows the formula:
   * (initialValue * multiplier) / divisor + offset.
   *
   * @param initialValue The initial value to be scaled and offset.
   * @param multiplier The multiplier value used in the scaling calculation.
   * @param divisor The divisor value used in the scaling calculation.
   * @param offset The offset value added to the scaled value.
   * @return The calculated scaled and offset value.
   */
  public static int scaleAndOffset(int initialValue, int multiplier, int divisor, int offset) {
    // Integer division truncates toward zero after the product, e.g. (7*3)/2+1 = 10+1 = 11. A zero
    // divisor throws ArithmeticException. A product beyond int range wraps before dividing.
    return (initialValue * multiplier) / divisor + offset;
  }

  /**
   * Adds a value to the hash code of a string and multiplies the sum.
   *
   * @param str The string whose hash code is used.
   * @param offset The value added to the hash code.
   * @param len The factor the sum is multiplied by.
   * @return (str.hashCode() + offset) * len.
   */
  public static int hashString(String str, int offset, int len) {
    // Overflow wraps silently; for example "a" hashes to 97, so (97+3)*2 = 200. A null str throws
    // NullPointerException.
    return (str.hashCode() + offset) * len;
  }

  /**
   * Appends the position description and an extra message to a StringBuilder instance representing
   * the error message.
   *
   * @param parser The XmlPullParser instance that encountered the error.
   * @param target The StringBuilder instance to append the error message to.
   * @param message The additional message to append to the StringBuilder.
   * @return The contents of the StringBuilder after appending.
   */
  public static String appendError(XmlPullParser parser, StringBuilder target, String message) {
    // The position text comes before message. The returned string also keeps anything target held
    // before.
    target.append(parser.getPositionDescription());
    target.append(message);
    return target.toString();
  }
}
