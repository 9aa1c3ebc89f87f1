/*
 * Gives typed access to the views of one playlist_list_item row: two image buttons, two text views
 * and a LinearLayout inside a ConstraintLayout root. The inflate overloads build the row and pass
 * its root to bind. bind resolves every child by id in a fixed order and returns a holder of final
 * fields. The first id not found stops bind with a NullPointerException naming it, so a returned
 * binding never has a missing view.
 */
package org.valnoria.ldsmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.ldsmusic.R;

public final class PlaylistListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton dragHandleImageButton;

  /**
   * A child found by its own id, unlike listItemLayout, which is the root.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout listItemLayout;

  @NonNull
  public final ImageButton menuImageButton;

  @NonNull
  public final TextView songSubTitleTextView;

  @NonNull
  public final TextView songTitleTextView;

  private PlaylistListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton dragHandleImageButton, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout listItemLayout, @NonNull ImageButton menuImageButton,
      @NonNull TextView songSubTitleTextView, @NonNull TextView songTitleTextView) {
    this.rootView = rootView;
    this.dragHandleImageButton = dragHandleImageButton;
    this.linearLayout = linearLayout;
    this.listItemLayout = listItemLayout;
    this.menuImageButton = menuImageButton;
    this.songSubTitleTextView = songSubTitleTextView;
    this.songTitleTextView = songTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params for that parent;
    // callers that add the row themselves pass attachToParent false, and true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.playlist_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order apart from the root cast; id is set before each, so after a break
    // it names the view that was missing.
    missingId: {
      id = R.id.dragHandleImageButton;
      ImageButton dragHandleImageButton = ViewBindings.findChildViewById(rootView, id);
      if (dragHandleImageButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast sits between lookups, so a wrong root type throws ClassCastException only if both
      // earlier views were found.
      ConstraintLayout listItemLayout = (ConstraintLayout) rootView;

      id = R.id.menuImageButton;
      ImageButton menuImageButton = ViewBindings.findChildViewById(rootView, id);
      if (menuImageButton == null) {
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

      return new PlaylistListItemBinding((ConstraintLayout) rootView, dragHandleImageButton,
          linearLayout, listItemLayout, menuImageButton, songSubTitleTextView, songTitleTextView);
    }
    // For a row missing its title, the message would end with the resource name for
    // R.id.songTitleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
