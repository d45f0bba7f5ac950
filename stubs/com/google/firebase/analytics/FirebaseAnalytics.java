package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics, which is not served here: it sends nothing and only logs the
 * current screen that it is given, under the tag "FirebaseAnalytics".
 */
public final class FirebaseAnalytics {

  private static final String TAG = "FirebaseAnalytics";

  public static FirebaseAnalytics getInstance(Context context) {
    return new FirebaseAnalytics();
  }

  public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    Log.i(TAG, "current screen: " + screenName + " (" + activity.getClass().getSimpleName() + ")");
  }
}
