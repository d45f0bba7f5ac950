/*
 * Turns web-page links of the form action:... into app actions. handleActionUrl parses the action
 * name, startKeyWithName looks the named key up in the player, and startKey runs an InitKeyTask on
 * it. The main activity is launched only when that task reports success. The class keeps no state,
 * and the context passed in is carried through to the task listener.
 */
package com.belbeza.mobile.palm_id.intro;

import android.content.Context;
import android.content.Intent;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.app.helpers.IntentHelper;
import com.belbeza.lucid.mobile.app.listener.TaskListener;
import com.belbeza.lucid.mobile.app.model.keys.Key;
import com.belbeza.lucid.mobile.app.tasks.InitKeyTask;
import com.belbeza.lucid.mobile.app.ui.MainActivity;

import timber.log.Timber;

public class IntroUrlListener {

  public static boolean handleActionUrl(Context context, String url) {
    Timber.d("handleActionUrl, url: " + url);

    String actionPrefix = "action:";
    if (url.startsWith(actionPrefix)) {
      // Get the action name after the action prefix
      String actionName = url.substring(actionPrefix.length());
      // Example: action:startKey gives actionName startKey and starts the key named main, while
      // action:startKey:demokey gives keyName demokey.
      if (actionName.equals("startKey")) {
        // startKey with no name
        startKeyWithName(context, "main"); // start key with main identifier
      } else if (actionName.startsWith("startKey:")) {
        // startKey: {name} e.g action:startKey:demokey
        String keyName = actionName.substring("startKey:".length());
        startKeyWithName(context, keyName);
      } else {
        Timber.w("unrecognized actionName: " + actionName);
      }
      // Any action: URL returns true here, including unrecognised names and names with no matching
      // key.
      return true; // handled
    }
    return false;
  }

  private static void startKeyWithName(final Context context, String name) {
    Timber.d("startKeyWithName: %s", name);
    Key key = LucidPlayer.getInstance().getKeyByName(name);
    // An unknown name is only logged, and no task runs.
    if (key == null) {
      Timber.w("null key for name: %s", name);
      return;
    }

    startKey(context, key);
  }

  private static void startKey(final Context context, Key key) {
    Timber.d("startKey: %s", key);

    InitKeyTask initKeyTask = new InitKeyTask(context);
    initKeyTask.setTaskListener(new TaskListener() {
      @Override
      public void onTaskResult(boolean result) {
        // A failed initialisation stops here without launching anything.
        if (result) {
          startMainActivity(context);
        }
      }
    });
    initKeyTask.execute(key);
  }

  private static void startMainActivity(Context context) {
    Timber.d("startMainActivity...");
    Intent intent = new Intent(context, MainActivity.class);
    // These extras tell MainActivity it was opened on start and whether to show the welcome
    // message.
    intent.putExtra("_welcome_on_start", LucidPlayerConfig.showWelcomeMessage());
    intent.putExtra("_on_start", true);
    IntentHelper.startIntentFromMain(context, intent);
  }
}
