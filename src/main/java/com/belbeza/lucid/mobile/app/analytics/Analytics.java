package com.belbeza.lucid.mobile.app.analytics;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.R;

public class Analytics {

  /**
   * @return whether analytics is on, from the analytics_enabled setting
   */
  public static boolean enabled() {
    return LucidPlayer.getContext().getResources().getBoolean(R.bool.analytics_enabled);
  }
}
