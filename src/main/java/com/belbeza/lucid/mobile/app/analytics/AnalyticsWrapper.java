/*
 * Reports which screen is on show to whatever analytics service the app supplies.
 */
package com.belbeza.lucid.mobile.app.analytics;

import android.app.Activity;

public interface AnalyticsWrapper {

  void setCurrentScreen(Activity activity, String screenPath);
}
