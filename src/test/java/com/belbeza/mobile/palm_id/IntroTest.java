/*
 * Drives the intro screens under Robolectric and reads their effects from the WebView, the started
 * intents, the action bar titles and the shadow log. Logging and analytics checks look for lines
 * in ShadowLog: the FirebaseAnalytics class shown logs each current screen at INFO under its own
 * tag, and ReleaseTree writes through Log.println.
 */
package com.belbeza.mobile.palm_id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.ui.webview.WebViewFragment;
import com.belbeza.mobile.palm_id.intro.IntroContentActivity;
import com.belbeza.mobile.palm_id.intro.IntroHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

  /**
   * Prefix that WebViewFragment puts before each asset path.
   */
  private static final String ASSET = "file:///android_asset/";

  @Before
  public void clearLog() {
    // Clearing keeps lines logged before this test from matching.
    ShadowLog.clear();
  }

  static WebView webView(FragmentActivity activity) {
    // Each intro screen holds a WebViewFragment in fragment_container, and the fragment's view is
    // its WebView.
    return ((WebViewFragment) activity.getSupportFragmentManager()
        .findFragmentById(R.id.fragment_container)).getWebView();
  }

  static boolean logged(String tag, int type, String text) {
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      // Matches on log level and on a substring, so a message only needs to contain the text.
      if (item.type == type && item.msg.contains(text)) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void appStartsWithReleaseLogging() {
    // The running application must be App, and getContext must return that same application.
    assertTrue(LucidPlayer.getInstance() instanceof App);
    assertSame(RuntimeEnvironment.getApplication(), LucidPlayer.getContext());

    Timber.tag("ReleaseTree").d("debug line");
    Timber.tag("ReleaseTree").w("warning line");
    // ReleaseTree drops the debug line because isLoggable accepts only WARN and above.
    assertFalse(logged("ReleaseTree", Log.DEBUG, "debug line"));
    assertTrue(logged("ReleaseTree", Log.WARN, "warning line"));
  }

  @Test
  public void homeShowsIntroPageAndReportsScreen() {
    IntroHomeActivity home = Robolectric.buildActivity(IntroHomeActivity.class).setup().get();
    assertEquals(ASSET + "intro/index.html", webView(home).getUrl());
    // /home is the screen name the home activity reports.
    assertTrue(logged("FirebaseAnalytics", Log.INFO, "/home"));

    // The _content_path extra replaces the default intro/index.html page.
    Intent intent = new Intent(home, IntroHomeActivity.class).putExtra("_content_path", "intro/about.html");
    home = Robolectric.buildActivity(IntroHomeActivity.class, intent).setup().get();
    assertEquals(ASSET + "intro/about.html", webView(home).getUrl());
  }

  @Test
  public void homeOpensAssetLinksInContentScreen() {
    IntroHomeActivity home = Robolectric.buildActivity(IntroHomeActivity.class).setup().get();
    WebView web = webView(home);
    WebViewClient client = shadowOf(web).getWebViewClient();

    // The home screen takes over an asset link and opens it in IntroContentActivity, passing the
    // path that follows the asset prefix.
    assertTrue(client.shouldOverrideUrlLoading(web, ASSET + "intro/about.html"));
    Intent next = shadowOf(home).getNextStartedActivity();
    assertEquals(IntroContentActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("intro/about.html", next.getStringExtra("_content_path"));

    // A link to an asset that does not exist is still consumed, but it starts nothing and logs a
    // warning naming the path.
    assertTrue(client.shouldOverrideUrlLoading(web, ASSET + "intro/missing.html"));
    assertNull(shadowOf(home).getNextStartedActivity());
    assertTrue(logged(null, Log.WARN, "intro/missing.html"));

    // Other urls return false and load in the WebView itself.
    assertFalse(client.shouldOverrideUrlLoading(web, "https://example.org/"));
  }

  @Test
  public void contentShowsTitlesAndGoesBack() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroContentActivity.class)
        .putExtra("_content_path", "intro/about.html").putExtra("_title", "About");
    IntroContentActivity content = Robolectric.buildActivity(IntroContentActivity.class, intent).setup().get();
    assertEquals("About", content.getSupportActionBar().getTitle());

    WebView web = webView(content);
    WebViewClient client = shadowOf(web).getWebViewClient();
    assertEquals(ASSET + "intro/about.html", web.getUrl());
    // Simulates a finished load; the action bar title then follows the page title, and the screen
    // is reported as /content/ plus the asset path.
    client.onPageFinished(web, ASSET + "intro/about.html");
    assertEquals(web.getTitle(), content.getSupportActionBar().getTitle());
    assertTrue(logged("FirebaseAnalytics", Log.INFO, "/content/intro/about.html"));

    // Unlike the home screen, the content screen lets asset links load in place.
    assertFalse(client.shouldOverrideUrlLoading(web, ASSET + "intro/index.html"));
    // An unknown action is consumed, with a warning.
    assertTrue(client.shouldOverrideUrlLoading(web, "action:unknown"));
    assertTrue(logged(null, Log.WARN, "unrecognized actionName: unknown"));

    // With history present, Back steps back once in the WebView and the screen stays open.
    shadowOf(web).setCanGoBack(true);
    content.onBackPressed();
    assertEquals(1, shadowOf(web).getGoBackInvocations());
    assertFalse(content.isFinishing());
    // With no history left, Up finishes the screen.
    shadowOf(web).setCanGoBack(false);
    content.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    assertTrue(content.isFinishing());
  }
}
