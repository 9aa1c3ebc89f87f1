/*
 * Gives typed access to the views of the playlist_fragment layout: an empty-state indicator, a
 * floating action button and a RecyclerView inside a ConstraintLayout root. The inflate overloads
 * create the view tree and hand its root to bind. bind looks each child up by id and returns a
 * holder of final fields, or throws a NullPointerException naming the first id not found.
 * itemListLayout and getRoot return the same ConstraintLayout.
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

public final class PlaylistFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateIndicator emptyStateIndicator;

  /**
   * Not a separate child: bind stores the root view here.
   */
  @NonNull
  public final ConstraintLayout itemListLayout;

  @NonNull
  public final FloatingActionButton playlistFab;

  @NonNull
  public final RecyclerView playlistRecyclerView;

  private PlaylistFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static PlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call, so the inflated root, not parent, is
    // bound; the view is added to parent afterwards only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.playlist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable records the lookup in progress; breaking out of this block carries it to the
    // error message below.
    missingId: {
      id = R.id.emptyStateIndicator;
      EmptyStateIndicator emptyStateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateIndicator == null) {
        break missingId;
      }

      ConstraintLayout itemListLayout = (ConstraintLayout) rootView;

      id = R.id.playlistFab;
      // findChildViewById searches below rootView and returns null when no view has the id; a view
      // of another class at that id fails the assignment with ClassCastException.
      FloatingActionButton playlistFab = ViewBindings.findChildViewById(rootView, id);
      if (playlistFab == null) {
        break missingId;
      }

      id = R.id.playlistRecyclerView;
      RecyclerView playlistRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playlistRecyclerView == null) {
        break missingId;
      }

      return new PlaylistFragmentBinding((ConstraintLayout) rootView, emptyStateIndicator,
          itemListLayout, playlistFab, playlistRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
