package org.valnoria.ldsmusic.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds the startup screen's views. Every reference is fixed at construction.
 */
public final class StartupActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final LinearProgressIndicator startupProgressBar;

  public StartupActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageTextView, @NonNull LinearProgressIndicator startupProgressBar) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.startupProgressBar = startupProgressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
