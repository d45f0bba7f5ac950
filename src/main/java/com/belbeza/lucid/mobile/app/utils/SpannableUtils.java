package com.belbeza.lucid.mobile.app.utils;

import android.text.Html;
import android.text.Spanned;

import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Builds italic HTML for a name. Words are italicised unless they are configured separators or sit
 * inside quotes or brackets. Results are cached by input text.
 */
public class SpannableUtils {

  private static List<String> separatorList;
  /**
   * Weak keys let an entry disappear once no other code holds the key string, so the cache can
   * miss and rebuild at any time.
   */
  private static Map<String, Spanned> cacheMap;

  static {
    separatorList = new ArrayList<>();
    String[] separators = LucidPlayerConfig.italicSeparators();
    for (String separator : separators) {
      separatorList.add(separator.toLowerCase());
      // A separator ending in "." is also listed without the dot, so the name matches with or
      // without it.
      if (separator.endsWith(".")) {
        separatorList.add(separator.substring(0, separator.length() - 1).toLowerCase());
      }
    }

    // Initialize cache
    cacheMap = new WeakHashMap<>();
  }

  /**
   * Italicise the words of a name, leaving separators and quoted parts upright
   *
   * @param text text to transform
   * @return spanned with italics tags
   */
  public static Spanned getItalicisedName(String text) {

    // Check if Spanned is already cached; one read, as the weak key can be cleared at any time
    Spanned cached = cacheMap.get(text);
    if (cached != null) {
      return cached;
    }

    // Otherwise - create a new one, iterating over the words of the text
    // to deduce where the italics should start and stop.
    StringBuilder sb = new StringBuilder();

    boolean italicOpen = false;
    boolean quoteOn = false;

    // Runs of spaces give empty words; these are skipped and the output rejoins words with single
    // spaces.
    String[] words = text.split(" ");
    for (int i = 0; i < words.length; i++) {

      String word = words[i];
      if (StringUtils.isEmpty(word)) {
        continue;
      }

      // The quote start is checked before closing italics, so an opening quote or bracket ends any
      // open italic run and its own word stays upright.
      if (isQuoteStart(word, 0)) {
        quoteOn = true;
      }

      boolean isItalicised = isItalicised(word);

      // Only close the italics if we have an italicised word open AND the next word is not italicised (or will be in quotation marks)
      if (italicOpen && (quoteOn || !isItalicised)) {
        sb.append("</i>");
        italicOpen = false;
      }

      // The space goes after any "</i>" so the closing tag stays right against the last italic
      // word.
      if (sb.length() > 0) {
        sb.append(" ");
      }

      if (isItalicised) {
        // italicised word is starting
        if (!italicOpen && !quoteOn) {
          sb.append("<i>");
          italicOpen = true;
        }
      }

      sb.append(word);

      // The quote end is tested after the word is written, so the closing word stays upright and
      // only the next word can reopen italics.
      if (isQuoteEnd(word, word.length() - 1)) {
        quoteOn = false;
      }
    }

    // Closes a run that reaches the last word so the HTML tags stay balanced.
    if (italicOpen) {
      sb.append("</i>");
    }

    // Create Spanned
    Spanned s = Html.fromHtml(sb.toString());

    // Cache the Spanned
    cacheMap.put(text, s);

    return s;
  }

  /**
   * Is the word italicised ?
   *
   * @param word word to check
   * @return true if the word should be italicised, false if it is a separator
   */
  private static boolean isItalicised(String word) {
    // Case-insensitive match against the lower-cased separator list.
    if (separatorList.contains(word.toLowerCase())) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Is this a quote start ?
   *
   * @param text  text to investigate
   * @param index index to investigate
   * @return true if this is quote start
   */
  private static boolean isQuoteStart(String text, int index) {
    // Index 0 throws on an empty string; the caller skips empty words before calling this.
    switch (text.charAt(index)) {
      case '"':
        return true;
      case '(':
        return true;
      case '\'':
        return true;
      default:
        return false;
    }
  }

  /**
   * Is this a quote end ?
   *
   * @param text  text to investigate
   * @param index index to investigate
   * @return true if this is quote end
   */
  private static boolean isQuoteEnd(String text, int index) {
    switch (text.charAt(index)) {
      case '"':
        return true;
      case '\'':
        return true;
      case ')':
        return true;
      default:
        return false;
    }
  }
}
