/*
 * Checks how SpannableUtils.getItalicisedName styles a plant name: both the text it returns and
 * the exact runs covered by italic StyleSpans. Rank words such as var., quoted cultivar names and
 * bracketed parts stay upright, and extra spaces are removed.
 */
package com.belbeza.lucid.mobile.app.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpannableUtilsTest {

  /**
   * Checks the text of a name and its italic runs.
   */
  private static void assertItalics(String name, String text, String... italics) {
    Spanned spanned = SpannableUtils.getItalicisedName(name);
    List<String> runs = new ArrayList<>();
    // Spans of other styles are skipped; only ITALIC spans are collected, in the order getSpans
    // returns them.
    for (StyleSpan span : spanned.getSpans(0, spanned.length(), StyleSpan.class)) {
      if (span.getStyle() == Typeface.ITALIC) {
        runs.add(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString());
      }
    }
    assertEquals(text, spanned.toString());
    assertEquals(Arrays.asList(italics), runs);
  }

  @Test
  public void separatorsStayUpright() {
    assertItalics("Chamaerops humilis var. argentea", "Chamaerops humilis var. argentea",
        "Chamaerops humilis", "argentea");
    // The separator stays upright whether written var. or VAR.
    assertItalics("Chamaerops humilis VAR argentea", "Chamaerops humilis VAR argentea",
        "Chamaerops humilis", "argentea");
  }

  @Test
  public void quotedAndBracketedPartsStayUpright() {
    assertItalics("Phoenix dactylifera 'Medjool'", "Phoenix dactylifera 'Medjool'", "Phoenix dactylifera");
    // Italics stop before the bracket and start again after it, so one name gives two runs.
    assertItalics("Livistona (Chinese fan) palm", "Livistona (Chinese fan) palm", "Livistona", "palm");
  }

  @Test
  public void spacesCollapse() {
    // Leading and trailing spaces go and inner runs of spaces collapse to one, so two leading and
    // three inner spaces leave Butia capitata.
    assertItalics("  Butia   capitata ", "Butia capitata", "Butia capitata");
  }
}
