package com.belbeza.mobile.palm_id.intro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.webkit.WebView;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.analytics.Analytics;
import com.belbeza.lucid.mobile.app.listener.WebViewPageListener;
import com.belbeza.lucid.mobile.app.listener.WebViewUrlListener;
import com.belbeza.lucid.mobile.app.tools.LucidActivity;
import com.belbeza.lucid.mobile.app.ui.webview.WebViewFragment;
import com.belbeza.lucid.mobile.app.utils.AssetsUtils;
import com.belbeza.lucid.mobile.core.utils.StringUtils;
import com.belbeza.mobile.palm_id.R;

import timber.log.Timber;

/**
 * Intro home screen. Asset links open in IntroContentActivity instead of navigating inside this
 * WebView, and "action:" links start keys.
 */
public class IntroHomeActivity extends LucidActivity implements WebViewPageListener, WebViewUrlListener {

  private final boolean mClearFocus = true;
  private String mContentPath;
  private boolean mPageLoaded;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Set a layout...
    setContentView(R.layout.intro_home);

    // Populate values from extra-intent
    mContentPath = getIntent().getStringExtra("_content_path");
    // A missing or empty extra falls back to the intro_path string resource.
    if (StringUtils.isEmpty(mContentPath)) {
      // Set (default) intro path...
      mContentPath = getResources().getString(R.string.intro_path);
    }

    Timber.d("mContentPath: " + mContentPath);

    // Only the first creation adds the fragment; after recreation the FragmentManager restores it.
    if (savedInstanceState == null) {

      // Create the web view fragment with the required content path...
      Fragment fragment = WebViewFragment.newInstance(mContentPath);

      // Add it to the activity using a fragment transaction...
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(R.id.fragment_container, fragment);
      transaction.commit();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    if (mClearFocus && mPageLoaded) {
      // reload if the flag is set and it has already been loaded in the past and we
      // are returning to the view, to ensure it does not retain focus on any particular element in a page.
      WebViewFragment webViewFragment = getWebViewFragment();
      if (webViewFragment != null) {
        Timber.d("reloading page to clear focus...");
        webViewFragment.getWebView().reload();
      }
    }

    // The home screen is reported on every resume, not once per loaded page.
    if (Analytics.enabled()) {
      // Firebase analytics
      String screenPath = "/home";
      LucidPlayer.getInstance().getAnalytics().setCurrentScreen(this, screenPath);
    }
  }

  @Override
  public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
  }

  @Override
  public void onPageLoadFinished(WebView view, String url) {
    Timber.d("onPageLoadFinished: %s", url);

    mPageLoaded = true;
  }

  @Override
  public boolean shouldInterceptUrlLoading(WebView view, String url) {
    Timber.d("shouldInterceptUrlLoading, url: %s", url);

    // Check for Asset URLs
    String androidAssetPrefix = "file:///android_asset/";
    // Every asset URL is consumed, even one that fails the check, so this WebView never leaves its
    // home page.
    if (url.startsWith(androidAssetPrefix)) {
      // Get the content path after the asset prefix
      String contentPath = url.substring(androidAssetPrefix.length());
      if (AssetsUtils.isAssetPathValid(contentPath)) {

        // Start an intent to display the contents section...
        Intent intent = new Intent(this, IntroContentActivity.class);
        intent.putExtra("_content_path", contentPath);
        // An empty title makes IntroContentActivity keep its default title until the page supplies
        // one.
        intent.putExtra("_title", ""); // TODO - get a title...
        startActivity(intent);
      } else {
        Timber.w("invalid contentPath or does not exist: " + contentPath);
      }
      return true; // handled
    }

    // Check for Action URLs
    if (url.startsWith("action:")) {
      return IntroUrlListener.handleActionUrl(this, url);
    }
    return false;
  }

  private WebViewFragment getWebViewFragment() {
    return (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
  }
}
