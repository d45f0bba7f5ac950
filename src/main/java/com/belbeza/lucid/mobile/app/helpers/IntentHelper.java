/*
 * Starts an activity from any thread and from any context by posting the start to the main looper.
 */
package com.belbeza.lucid.mobile.app.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IntentHelper {

  /**
   * Starts the intent on the main thread.
   */
  public static void startIntentFromMain(final Context context, final Intent intent) {
    if (!(context instanceof Activity)) {
      // An activity started from a context that is not an Activity, such as the application, needs
      // a new task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    // Posting defers the start even when called on the main thread, so it happens only after the
    // caller returns and the looper runs.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        context.startActivity(intent);
      }
    });
  }
}
