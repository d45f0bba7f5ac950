/*
 * Sets up the application on top of the LucidPlayer base. It reports that no license is needed and
 * returns a fixed public key and salt through the overrides. It also plants the release logging
 * tree once base startup has run, and serves a Firebase analytics wrapper built from the shared
 * player context.
 */
package com.belbeza.mobile.palm_id;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.analytics.AnalyticsWrapper;
import com.belbeza.lucid.mobile.app.logging.ReleaseTree;
import com.belbeza.mobile.analytics.FirebaseAnalyticsWrapper;

import timber.log.Timber;

public class App extends LucidPlayer {

  /**
   * getAppSalt returns this array directly, so every caller gets the same array object.
   */
  private static final byte[] SALT = new byte[]{
      0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0
  };
  private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiBUkANTYMZ+sOF3q6cRonapGH6rdIwWJCVBHN+JnH21F8EtSqNOHMa4hbMFzWrofUwNyvJNGHWqnBvoDnHNp8Oz5PnimyaFhFKT9SMcnMAYtl5Qmc5YkLlpc5ggauZ88qBEoIj8LZC0si6PcdFVDmmLRS28qSjwePuzwio9+FgzTu+zzq06hLrWoU9aX57DmKgdk5aI6MMiQNE5wkJp8Ue6Jmshfvtm8nFQQtMfnS26D3Qwo4mVlrfAesdE4JYXlT4PE2APDFVYbW30KPsP9Bao8RMNeScL/OchUZ2ppOLQDXVlzYytuJd8Z6PeN/Zb5okoOgrwgreabG8dOHULj7wIDAQAB";

  @Override
  public final boolean getAppNeedsLicense() {
    // No license is required for this app.
    return false;
  }

  @Override
  public final String getAppPublicKey() {
    return PUBLIC_KEY;
  }

  @Override
  public final byte[] getAppSalt() {
    return SALT;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Add the release logging tree
    Timber.plant(new ReleaseTree());
  }

  /**
   * The returned instance comes from FirebaseAnalyticsWrapper.instance, given the application-wide
   * context held by LucidPlayer.
   */
  @Override
  public AnalyticsWrapper getAnalytics() {
    // Firebase analytics
    return FirebaseAnalyticsWrapper.instance(LucidPlayer.getContext());
  }
}
