package com.belbeza.lucid.mobile.core.utils;

public class StringUtils {

  public static boolean isEmpty(String text) {
    return text == null || text.isEmpty();
  }

  /**
   * @return false for null, empty and whitespace-only text
   */
  public static boolean isNotBlank(CharSequence text) {
    return text != null && text.toString().trim().length() > 0;
  }
}
