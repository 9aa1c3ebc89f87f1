/*
 * Gives typed access to the views of the playlist_songs_fragment layout: an empty-state indicator
 * and a RecyclerView under a RelativeLayout root. The inflate overloads create the tree and pass
 * its root to bind. bind finds both children by id and returns a holder, or throws a
 * NullPointerException naming whichever id was not found first.
 */
package org.valnoria.ldsmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.ldsmusic.R;
import org.valnoria.mobile.ui.widget.EmptyStateIndicator;

public final class PlaylistSongsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyStateIndicator emptyStateIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  private PlaylistSongsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyStateIndicator emptyStateIndicator, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyStateIndicator = emptyStateIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistSongsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistSongsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation with attachToRoot false, so bind receives
    // the layout's own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.playlist_songs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistSongsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The indicator is searched first, so when both children are absent the message names
    // emptyStateIndicator.
    missingId: {
      id = R.id.emptyStateIndicator;
      EmptyStateIndicator emptyStateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the root is not a RelativeLayout.
      return new PlaylistSongsFragmentBinding((RelativeLayout) rootView, emptyStateIndicator,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
