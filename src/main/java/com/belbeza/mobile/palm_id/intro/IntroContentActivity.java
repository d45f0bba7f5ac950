package com.belbeza.mobile.palm_id.intro;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.analytics.Analytics;
import com.belbeza.lucid.mobile.app.listener.BackButtonPressedListener;
import com.belbeza.lucid.mobile.app.listener.WebViewPageListener;
import com.belbeza.lucid.mobile.app.listener.WebViewUrlListener;
import com.belbeza.lucid.mobile.app.ui.webview.WebViewFragment;
import com.belbeza.lucid.mobile.core.utils.StringUtils;
import com.belbeza.mobile.palm_id.R;

import timber.log.Timber;

/**
 * Shows one intro content page in a WebViewFragment. Back and up go to the fragment first. The
 * title comes from the intent, then from each loaded page.
 */
public class IntroContentActivity extends AppCompatActivity implements WebViewUrlListener, WebViewPageListener {

  private final boolean mClearFocus = true;
  private final boolean mBackNavigationEnabled = true;
  private final boolean mDisplayPageTitles = true;
  /**
   * This is null when the "_content_path" extra is missing, and is passed to the fragment
   * unchanged.
   */
  private String mContentPath;
  private boolean mPageLoaded;
  private String mTitle;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Set a layout...
    setContentView(R.layout.intro_content);

    // Populate values from extra-intent
    mContentPath = getIntent().getStringExtra("_content_path");

    // After recreation the FragmentManager restores the fragment itself. Adding it again would put
    // a second fragment in the container.
    if (savedInstanceState == null) {

      // Create the web view fragment with the required content path...
      Fragment fragment = WebViewFragment.newInstance(mContentPath);

      // Add it to the activity using a fragment transaction...
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(R.id.fragment_container, fragment);
      transaction.commit();
    }

    // Assumes the theme provides an action bar; a null here throws below.
    ActionBar actionBar = getSupportActionBar();
    if (mBackNavigationEnabled) {
      // Display home as up with icon and enable icon/title click
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeButtonEnabled(true);
    }

    // Start with the title passed in...
    mTitle = getIntent().getStringExtra("_title");
    // A blank title, such as the "" sent by IntroHomeActivity, keeps the default title until a
    // page title arrives.
    if (StringUtils.isNotBlank(mTitle)) {
      actionBar.setTitle(mTitle);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // mPageLoaded is false on the first resume, so the initial load is not repeated. It is not
    // saved, so after recreation it starts false again.
    if (mClearFocus && mPageLoaded) {
      // reload the page if the flag is set and it has already been loaded in the past and we
      // are returning to the view, to ensure it does not retain focus on any particular element in a page.
      WebViewFragment webViewFragment = getWebViewFragment();
      if (webViewFragment != null) {
        Timber.d("reloading page to clear focus...");
        webViewFragment.getWebView().reload();
      }
    }

    Analytics.enabled();
  }

  /**
   * Sets both the window title and the action bar title. Blank or null titles, as a WebView may
   * report before loading, leave the action bar unchanged.
   */
  @Override
  public void setTitle(CharSequence title) {
    super.setTitle(title);

    if (StringUtils.isNotBlank(title)) {
      // change the activity title to the webView title
      ActionBar actionBar = getSupportActionBar();
      actionBar.setTitle(title);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    Timber.d("onOptionsItemSelected, itemId: " + itemId);

    switch (itemId) {
      // Up acts like back: the fragment gets first chance, otherwise the activity finishes.
      case android.R.id.home:
        if (mBackNavigationEnabled) {
          // action bar home was selected
          // handle back navigation in child views if implemented
          if (doBackNavigation()) {
            return true;
          }

          // ... otherwise finish the activity...
          finish();
          return true;
        }
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    if (mBackNavigationEnabled) {
      // handle back navigation in child views if implemented
      if (doBackNavigation()) {
        // back handled by fragment...
        return;
      }

      // ... otherwise handle back normally (typically ends up finishing activity)...
      super.onBackPressed();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public boolean shouldInterceptUrlLoading(WebView view, String url) {
    Timber.d("shouldInterceptUrlLoading, url: " + url);
    // Only "action:" URLs are intercepted; returning false lets the WebView load all others in
    // place.
    if (url.startsWith("action:")) {
      return IntroUrlListener.handleActionUrl(this, url);
    }
    return false;
  }

  @Override
  public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
    Timber.d("onPageLoadStarted, url: " + url);
    if (mDisplayPageTitles) {
      // At load start the WebView may still report the previous page's title; onPageLoadFinished
      // sets it again.
      setTitle(view.getTitle()); // update title
    }
  }

  @Override
  public void onPageLoadFinished(WebView view, String url) {
    Timber.d("onPageLoadFinished, url: " + url);
    mPageLoaded = true;
    if (mDisplayPageTitles) {
      setTitle(view.getTitle()); // update title
    }

    if (Analytics.enabled()) {
      if (url.startsWith("file:///android_asset/")) {
        url = url.substring("file:///android_asset/".length());
      }
      String screenPath = String.format("/content/%s", url);
      LucidPlayer.getInstance().getAnalytics().setCurrentScreen(this, screenPath);
    }
  }

  /**
   * Handles the back navigation if required.
   *
   * @return - true if back navigation in a the enclosing views is handled, false if the menthod call needs to perform the navigation (typically
   * exiting and/or finishing the current view).
   */
  private boolean doBackNavigation() {
    // Only the fragment currently in the container is asked to handle back.
    Fragment lastFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    if (lastFragment instanceof BackButtonPressedListener) {
      BackButtonPressedListener backListener = (BackButtonPressedListener) lastFragment;
      if (backListener.onBackButtonPressed()) {
        // return true if the back navigation is handled by the listener...
        return true;
      }
    }
    return false;
  }

  private WebViewFragment getWebViewFragment() {
    // Only WebViewFragment is added to this container, so the cast holds. The result is null when
    // no fragment is attached yet.
    return (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
  }
}
