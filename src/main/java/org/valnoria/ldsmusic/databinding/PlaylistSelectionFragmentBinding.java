/*
 * Gives typed access to the views of the playlist_selection_fragment layout. It has the same four
 * references as PlaylistFragmentBinding but is inflated from its own layout resource. The inflate
 * overloads build the view tree and pass its root to bind. bind finds the empty-state indicator,
 * the floating action button and the RecyclerView by id and stores them with the ConstraintLayout
 * root in final fields. Any child not found makes bind throw a NullPointerException naming its id.
 */
package org.valnoria.ldsmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.valnoria.ldsmusic.R;
import org.valnoria.mobile.ui.widget.EmptyStateIndicator;

public final class PlaylistSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateIndicator emptyStateIndicator;

  /**
   * Holds the root ConstraintLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemListLayout;

  @NonNull
  public final FloatingActionButton playlistFab;

  @NonNull
  public final RecyclerView playlistRecyclerView;

  private PlaylistSelectionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateIndicator emptyStateIndicator, @NonNull ConstraintLayout itemListLayout,
      @NonNull FloatingActionButton playlistFab, @NonNull RecyclerView playlistRecyclerView) {
    this.rootView = rootView;
    this.emptyStateIndicator = emptyStateIndicator;
    this.itemListLayout = itemListLayout;
    this.playlistFab = playlistFab;
    this.playlistRecyclerView = playlistRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; parent still shapes its
    // layout params, and addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.playlist_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistSelectionFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block early means a required view is missing; id then holds the one that was
    // searched last.
    missingId: {
      id = R.id.emptyStateIndicator;
      EmptyStateIndicator emptyStateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateIndicator == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a ConstraintLayout.
      ConstraintLayout itemListLayout = (ConstraintLayout) rootView;

      id = R.id.playlistFab;
      FloatingActionButton playlistFab = ViewBindings.findChildViewById(rootView, id);
      if (playlistFab == null) {
        break missingId;
      }

      id = R.id.playlistRecyclerView;
      // A null here means no descendant of rootView carries this id.
      RecyclerView playlistRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playlistRecyclerView == null) {
        break missingId;
      }

      return new PlaylistSelectionFragmentBinding((ConstraintLayout) rootView, emptyStateIndicator,
          itemListLayout, playlistFab, playlistRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, the message could read "Missing required view with ID:
    // org.valnoria.ldsmusic:id/playlistFab".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
