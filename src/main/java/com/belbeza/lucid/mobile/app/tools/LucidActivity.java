package com.belbeza.lucid.mobile.app.tools;

import android.support.v7.app.AppCompatActivity;

/**
 * Base activity of the player's screens.
 */
public abstract class LucidActivity extends AppCompatActivity {
}
