package com.belbeza.lucid.mobile;

import android.app.Application;
import android.content.Context;

import com.belbeza.lucid.mobile.app.analytics.AnalyticsWrapper;
import com.belbeza.lucid.mobile.app.model.keys.Key;
import com.belbeza.lucid.mobile.app.utils.AssetsUtils;

/**
 * Base application of a key player: the app supplies its licensing values and analytics, the
 * player holds the keys shipped under assets/keys/ and the key currently started.
 */
public abstract class LucidPlayer extends Application {

  private static LucidPlayer sInstance;
  private Key mCurrentKey;

  public static LucidPlayer getInstance() {
    return sInstance;
  }

  public static Context getContext() {
    return sInstance.getApplicationContext();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    sInstance = this;
  }

  public abstract boolean getAppNeedsLicense();

  public abstract String getAppPublicKey();

  public abstract byte[] getAppSalt();

  public abstract AnalyticsWrapper getAnalytics();

  /**
   * @return the key shipped under assets/keys/{name}/, or null if there is none
   */
  public Key getKeyByName(String name) {
    return AssetsUtils.isAssetPathValid(Key.dataPath(name)) ? new Key(name) : null;
  }

  public Key getCurrentKey() {
    return mCurrentKey;
  }

  public void setCurrentKey(Key key) {
    mCurrentKey = key;
  }
}
