/*
 * Loads one asset page into a WebView that is the fragment's whole view. It passes navigation and
 * page events up to the host activity when that activity implements WebViewUrlListener or
 * WebViewPageListener. The page path travels in the arguments bundle, so it is kept when the
 * fragment is recreated. Back presses walk the WebView history first.
 */
package com.belbeza.lucid.mobile.app.ui.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belbeza.lucid.mobile.app.listener.BackButtonPressedListener;
import com.belbeza.lucid.mobile.app.listener.WebViewPageListener;
import com.belbeza.lucid.mobile.app.listener.WebViewUrlListener;

/**
 * Shows an asset page in a WebView. The host activity decides on each url that the page navigates
 * to, and hears when pages start and finish loading.
 */
public class WebViewFragment extends Fragment implements BackButtonPressedListener {

  /**
   * Argument key of the page path, relative to the assets folder.
   */
  private static final String ARG_CONTENT_PATH = "content_path";
  private WebView mWebView;

  public static WebViewFragment newInstance(String contentPath) {
    Bundle args = new Bundle();
    args.putString(ARG_CONTENT_PATH, contentPath);
    WebViewFragment fragment = new WebViewFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mWebView = new WebView(getActivity());
    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // False lets the WebView load the url itself, which happens for every url when the host
        // does not implement WebViewUrlListener.
        return getActivity() instanceof WebViewUrlListener
            && ((WebViewUrlListener) getActivity()).shouldInterceptUrlLoading(view, url);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (getActivity() instanceof WebViewPageListener) {
          ((WebViewPageListener) getActivity()).onPageLoadStarted(view, url, favicon);
        }
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        if (getActivity() instanceof WebViewPageListener) {
          ((WebViewPageListener) getActivity()).onPageLoadFinished(view, url);
        }
      }
    });
    mWebView.loadUrl("file:///android_asset/" + getArguments().getString(ARG_CONTENT_PATH));
    return mWebView;
  }

  public WebView getWebView() {
    return mWebView;
  }

  @Override
  public boolean onBackButtonPressed() {
    // Returns false once the history is empty, so the caller can handle the press itself.
    if (mWebView.canGoBack()) {
      mWebView.goBack();
      return true;
    }
    return false;
  }
}
