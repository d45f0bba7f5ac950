package com.belbeza.lucid.mobile.app.listener;

import android.webkit.WebView;

public interface WebViewUrlListener {

  /**
   * @return true if the url is handled here and the WebView must not load it
   */
  boolean shouldInterceptUrlLoading(WebView view, String url);
}
