/*
 * Holds one compile-time flag, START_KEY, fixed to true.
 */
package com.belbeza.mobile.palm_id;

/**
 * Constants Settings.
 */
public interface AppConstants {
  boolean START_KEY = true;
}
