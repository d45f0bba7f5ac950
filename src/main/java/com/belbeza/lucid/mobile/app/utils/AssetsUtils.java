package com.belbeza.lucid.mobile.app.utils;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

  /**
   * @return true if the path is not empty and names an asset that opens
   */
  public static boolean isAssetPathValid(String path) {
    if (StringUtils.isEmpty(path)) {
      return false;
    }
    try (InputStream in = LucidPlayer.getContext().getAssets().open(path)) {
      return true;
    } catch (IOException e) {
      return false;
    }
  }
}
