package com.belbeza.lucid.mobile.app.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.listener.TaskListener;
import com.belbeza.lucid.mobile.app.model.keys.Key;

import org.json.JSONException;

import java.io.IOException;

import timber.log.Timber;

/**
 * Reads a key's data in the background and makes it the player's current key. The listener hears
 * on the main thread whether that worked.
 */
public class InitKeyTask extends AsyncTask<Key, Void, Boolean> {

  private final Context mContext;
  private TaskListener mTaskListener;

  public InitKeyTask(Context context) {
    mContext = context.getApplicationContext();
  }

  public void setTaskListener(TaskListener taskListener) {
    mTaskListener = taskListener;
  }

  @Override
  protected Boolean doInBackground(Key... keys) {
    try {
      keys[0].load(mContext);
    } catch (IOException | JSONException e) {
      Timber.e(e, "cannot read key: %s", keys[0]);
      return false;
    }
    LucidPlayer.getInstance().setCurrentKey(keys[0]);
    return true;
  }

  @Override
  protected void onPostExecute(Boolean result) {
    if (mTaskListener != null) {
      mTaskListener.onTaskResult(result);
    }
  }
}
