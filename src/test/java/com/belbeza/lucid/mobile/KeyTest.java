/*
 * Checks the key flow under Robolectric: action links on the intro screens start a named key,
 * InitKeyTask loads it or reports failure for a key without data, and MainActivity shows the
 * loaded key with its welcome toast. Keys are compared through Key.toString, which gives
 * Key{name}.
 */
package com.belbeza.lucid.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.belbeza.lucid.mobile.app.listener.TaskListener;
import com.belbeza.lucid.mobile.app.model.keys.Key;
import com.belbeza.lucid.mobile.app.tasks.InitKeyTask;
import com.belbeza.lucid.mobile.app.ui.MainActivity;
import com.belbeza.mobile.palm_id.intro.IntroContentActivity;
import com.belbeza.mobile.palm_id.intro.IntroHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeyTest {

  @Before
  public void runTasksInline() {
    // AsyncTasks then run on the calling thread, so InitKeyTask has loaded the key before the next
    // statement; only delivery of its result still waits on the main looper.
    ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
  }

  /**
   * Follows an action link of the home screen and returns the activity it starts, or null.
   */
  private static Intent followHomeLink(String url) {
    IntroHomeActivity home = Robolectric.buildActivity(IntroHomeActivity.class).setup().get();
    // True means the activity consumed the link instead of letting the WebView load it.
    assertTrue(home.shouldInterceptUrlLoading(null, url));
    // Runs what was posted to the main looper, such as task results and posted activity starts, so
    // that the started activity can be seen.
    shadowOf(Looper.getMainLooper()).idle();
    // Null when nothing was started.
    return shadowOf(home).getNextStartedActivity();
  }

  @Test
  public void actionLinksStartNamedKeys() {
    // With no key name, the link starts the key main, as the later check for Key{main} shows.
    Intent main = followHomeLink("action:startKey");
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    assertTrue(main.getBooleanExtra("_on_start", false));
    // The welcome extra follows the show_welcome_message setting.
    assertEquals(LucidPlayerConfig.showWelcomeMessage(), main.getBooleanExtra("_welcome_on_start", false));
    assertEquals("Key{main}", LucidPlayer.getInstance().getCurrentKey().toString());

    IntroContentActivity content = Robolectric.buildActivity(IntroContentActivity.class,
        new Intent().putExtra("_content_path", "intro/about.html")).setup().get();
    // Clearing the key first proves that the content screen's link sets it again.
    LucidPlayer.getInstance().setCurrentKey(null);
    assertTrue(content.shouldInterceptUrlLoading(null, "action:startKey:main"));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(MainActivity.class.getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());
    assertEquals("Key{main}", LucidPlayer.getInstance().getCurrentKey().toString());

    // An unknown key name and an unknown action both start no activity.
    assertNull(followHomeLink("action:startKey:nokey"));
    assertNull(followHomeLink("action:stopKey"));
  }

  @Test
  public void unreadableKeyReportsFailure() {
    // Starts as true, so a listener that never fires also fails the test.
    final boolean[] result = {true};
    InitKeyTask task = new InitKeyTask(RuntimeEnvironment.getApplication());
    task.setTaskListener(new TaskListener() {
      @Override
      public void onTaskResult(boolean success) {
        result[0] = success;
      }
    });
    // There is no keys/nokey/key.json, so load fails and the task returns false.
    task.execute(new Key("nokey"));
    // onPostExecute runs on the main looper, so the looper must be idled before the result is
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(result[0]);
  }

  @Test
  public void mainScreenShowsKeyAndWelcome() {
    Intent intent = followHomeLink("action:startKey");
    MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    // The title and the five entity names come from the main key's key.json asset.
    assertEquals("Palms", main.getSupportActionBar().getTitle());
    ListView list = main.findViewById(R.id.list);
    assertEquals(5, list.getAdapter().getCount());
    // toString drops the spans and leaves the name's text unchanged.
    assertEquals("Chamaerops humilis var. argentea", list.getAdapter().getItem(1).toString());
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.welcome_message),
        ShadowToast.getTextOfLatestToast());

    // Clears the toast from the first screen, so the count below covers only the next two.
    ShadowToast.reset();
    // The intent is changed in place, so the next screen turns welcome back on but turns _on_start
    // off; neither screen may toast.
    Robolectric.buildActivity(MainActivity.class, intent.putExtra("_welcome_on_start", false)).setup();
    Robolectric.buildActivity(MainActivity.class, intent.putExtra("_welcome_on_start", true)
        .putExtra("_on_start", false)).setup();
    assertEquals(0, ShadowToast.shownToastCount());
  }
}
