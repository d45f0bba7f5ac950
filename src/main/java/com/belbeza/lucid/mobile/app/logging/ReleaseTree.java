package com.belbeza.lucid.mobile.app.logging;

import android.util.Log;

import timber.log.Timber;

/**
 * Release logging: warnings and errors go to the system log, debug and verbose lines are dropped.
 */
public class ReleaseTree extends Timber.Tree {

  @Override
  protected boolean isLoggable(String tag, int priority) {
    return priority >= Log.WARN;
  }

  @Override
  protected void log(int priority, String tag, String message, Throwable t) {
    Log.println(priority, tag, message);
  }
}
