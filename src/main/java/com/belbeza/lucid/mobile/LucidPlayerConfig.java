package com.belbeza.lucid.mobile;

/**
 * Player settings, read from the app's resources.
 */
public class LucidPlayerConfig {

  /**
   * @return the words that stay upright in italicised names
   */
  public static String[] italicSeparators() {
    return LucidPlayer.getContext().getResources().getStringArray(R.array.italic_separators);
  }

  public static boolean showWelcomeMessage() {
    return LucidPlayer.getContext().getResources().getBoolean(R.bool.show_welcome_message);
  }
}
