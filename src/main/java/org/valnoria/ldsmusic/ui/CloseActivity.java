/*
 * An activity that finishes itself inside onCreate, so starting it shows nothing and simply
 * returns.
 */
package org.valnoria.ldsmusic.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class CloseActivity extends AppCompatActivity {
    public static final int $stable = 8;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
