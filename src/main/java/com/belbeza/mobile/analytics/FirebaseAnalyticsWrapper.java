/*
 * Passes screen reports to FirebaseAnalytics through one shared instance per process.
 */
package com.belbeza.mobile.analytics;

import android.app.Activity;
import android.content.Context;

import com.belbeza.lucid.mobile.app.analytics.AnalyticsWrapper;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Hands the screens of the app on to Firebase Analytics.
 */
public class FirebaseAnalyticsWrapper implements AnalyticsWrapper {

  private static FirebaseAnalyticsWrapper sInstance;
  private final FirebaseAnalytics mFirebaseAnalytics;

  private FirebaseAnalyticsWrapper(Context context) {
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
  }

  /**
   * Synchronized so that concurrent first calls create a single instance; only the first caller's
   * context is used, and later contexts are ignored.
   */
  public static synchronized FirebaseAnalyticsWrapper instance(Context context) {
    if (sInstance == null) {
      sInstance = new FirebaseAnalyticsWrapper(context);
    }
    return sInstance;
  }

  @Override
  public void setCurrentScreen(Activity activity, String screenPath) {
    // A null class override lets Firebase take the screen class from the activity.
    mFirebaseAnalytics.setCurrentScreen(activity, screenPath, null);
  }
}
