/*
 * Holds one key's name, title and entity names, read from the JSON asset at keys/{name}/key.json;
 * for example, the name main gives keys/main/key.json. A Key is built with only its name, and its
 * title stays null and its list empty until load succeeds. toString gives Key{name}, which the
 * tests compare against.
 */
package com.belbeza.lucid.mobile.app.model.keys;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * An identification key, with its data in assets/keys/{name}/key.json: a title and the names of
 * its entities.
 */
public class Key {

  private final String mName;
  private String mTitle;
  private final List<String> mEntityNames = new ArrayList<>();

  public Key(String name) {
    mName = name;
  }

  public static String dataPath(String name) {
    return "keys/" + name + "/key.json";
  }

  /**
   * Reads the key's data from the assets.
   */
  public void load(Context context) throws IOException, JSONException {
    String json;
    // Try-with-resources closes the asset stream; a missing asset throws IOException here, which
    // InitKeyTask reports as a failure.
    try (InputStream in = context.getAssets().open(dataPath(mName))) {
      // The \A delimiter matches only at the start of input, so next() returns the whole file as
      // one token.
      json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }
    JSONObject data = new JSONObject(json);
    // Both fields are read before the list is cleared, so a missing entities or title leaves the
    // earlier data as it was; a bad element midway leaves the list partly filled.
    JSONArray entities = data.getJSONArray("entities");
    mTitle = data.getString("title");
    mEntityNames.clear();
    for (int i = 0; i < entities.length(); i++) {
      mEntityNames.add(entities.getString(i));
    }
  }

  public String getTitle() {
    return mTitle;
  }

  public List<String> getEntityNames() {
    // Returns the key's own list, not a copy.
    return mEntityNames;
  }

  @Override
  public String toString() {
    return "Key{" + mName + "}";
  }
}
