/*
 * Gets the success flag of a background task; InitKeyTask calls it on the main thread once the key
 * has loaded or failed.
 */
package com.belbeza.lucid.mobile.app.listener;

public interface TaskListener {

  void onTaskResult(boolean result);
}
