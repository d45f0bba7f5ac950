package com.belbeza.lucid.mobile.app.listener;

public interface BackButtonPressedListener {

  /**
   * @return true if the back press is handled here
   */
  boolean onBackButtonPressed();
}
