/*
 * Shows the player's current key, with its title in the action bar and each entity name as an
 * italicised list row. It needs a key that has been set and loaded, as InitKeyTask does, before
 * this screen opens.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.os.Bundle;
import android.text.Spanned;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.model.keys.Key;
import com.belbeza.lucid.mobile.app.tools.LucidActivity;
import com.belbeza.lucid.mobile.app.utils.SpannableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen of the current key: its title, and the names of its entities.
 */
public class MainActivity extends LucidActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main);

    Key key = LucidPlayer.getInstance().getCurrentKey();
    getSupportActionBar().setTitle(key.getTitle());

    List<Spanned> names = new ArrayList<>();
    for (String name : key.getEntityNames()) {
      names.add(SpannableUtils.getItalicisedName(name));
    }
    ListView listView = findViewById(R.id.list);
    // Spanned rows are CharSequences, which ArrayAdapter sets on the text view as they are, so the
    // italic spans show.
    listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));

    // The welcome message shows once, when the key has just been started.
    if (savedInstanceState == null && getIntent().getBooleanExtra("_on_start", false)
        && getIntent().getBooleanExtra("_welcome_on_start", false)) {
      // Both extras must be true, and a non-null saved state means the screen is being recreated,
      // for example after rotation, so the toast does not show again.
      Toast.makeText(this, R.string.welcome_message, Toast.LENGTH_LONG).show();
    }
  }
}
