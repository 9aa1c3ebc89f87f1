/*
 * Binds the startup screen layout to typed fields. Both inflate overloads end in bind, which looks
 * up the message text view and the linear progress indicator by ID and stores them with the root.
 * A view tree lacking either child therefore fails at construction, not later.
 */
package org.valnoria.ldsmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.valnoria.ldsmusic.R;

public final class StartupActivityBinding implements ViewBinding {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the tree; attachment happens below only when
    // asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.startup_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartupActivityBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup failed. For example, if the text view is found but the progress bar is not, the
    // exception names the progress bar's resource.
    int id;
    missingId: {
      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.startupProgressBar;
      LinearProgressIndicator startupProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (startupProgressBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other view type throws
      // ClassCastException here.
      return new StartupActivityBinding((ConstraintLayout) rootView, messageTextView,
          startupProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
