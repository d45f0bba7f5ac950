/*
 * Implemented by a host activity of WebViewFragment to hear when each page starts and finishes
 * loading.
 */
package com.belbeza.lucid.mobile.app.listener;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewPageListener {

  void onPageLoadStarted(WebView view, String url, Bitmap favicon);

  void onPageLoadFinished(WebView view, String url);
}
