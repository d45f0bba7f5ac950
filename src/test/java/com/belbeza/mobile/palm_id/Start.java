/*
 * Builds whatever activity the manifest names as launcher, as a real launch would, then prints the
 * activity's title, the url of the WebView it shows and the page's text.
 */
package com.belbeza.mobile.palm_id;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Html;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Starts the app under Robolectric as the launcher would, and prints what the screen shows.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Loading the class by name builds whichever activity the launch intent names.
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

    ViewGroup container = activity.findViewById(R.id.fragment_container);
    // The WebView is the first child of fragment_container, because WebViewFragment returns it as
    // its whole view.
    String url = ((WebView) container.getChildAt(0)).getUrl();
    String html;
    try (InputStream in = app.getAssets().open(url.substring("file:///android_asset/".length()))) {
      // The \A delimiter makes next() return the whole file.
      html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }
    System.out.println("[" + activity.getTitle() + "] " + url);
    // Html.fromHtml keeps the page's text and drops its tags.
    System.out.println(Html.fromHtml(html).toString().trim());
  }
}
