/*
 * Gives typed access to the views of one song row. inflate builds the tree from song_list_item and
 * hands the root to bind. bind requires the number, subtitle and title text views and otherwise
 * throws, naming the first id not found. The root ConstraintLayout doubles as itemSongLayout.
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

import org.valnoria.ldsmusic.R;

public final class SongListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemSongLayout;

  @NonNull
  public final TextView songNumberTextView;

  @NonNull
  public final TextView songSubTitleTextView;

  @NonNull
  public final TextView songTitleTextView;

  private SongListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemSongLayout, @NonNull TextView songNumberTextView,
      @NonNull TextView songSubTitleTextView, @NonNull TextView songTitleTextView) {
    this.rootView = rootView;
    this.itemSongLayout = itemSongLayout;
    this.songNumberTextView = songNumberTextView;
    this.songSubTitleTextView = songSubTitleTextView;
    this.songTitleTextView = songTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a row that is not attached to any parent; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach: parent only supplies layout parameters, and the
    // addView below attaches, which needs a non-null parent.
    View root = inflater.inflate(R.layout.song_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself becomes this field; a root of any other type fails here with
      // ClassCastException.
      ConstraintLayout itemSongLayout = (ConstraintLayout) rootView;

      // Lookups run in a fixed order (number, subtitle, title), so when several are absent the
      // exception names the earliest one in that order.
      id = R.id.songNumberTextView;
      TextView songNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (songNumberTextView == null) {
        break missingId;
      }

      id = R.id.songSubTitleTextView;
      TextView songSubTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (songSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.songTitleTextView;
      TextView songTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (songTitleTextView == null) {
        break missingId;
      }

      return new SongListItemBinding((ConstraintLayout) rootView, itemSongLayout, songNumberTextView,
          songSubTitleTextView, songTitleTextView);
    }
    // Reached only after a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
