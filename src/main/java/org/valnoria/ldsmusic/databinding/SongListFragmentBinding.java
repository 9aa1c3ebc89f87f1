/*
 * Gives typed access to the views of the song list layout. Either inflate overload builds the view
 * tree from song_list_fragment and passes its root to bind. bind looks up six required descendants
 * by id and builds the binding only when every one is found; otherwise it throws with the name of
 * the first missing id. All fields are final and set once in the private constructor, so a binding
 * describes only the tree it was built from.
 */
package org.valnoria.ldsmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.valnoria.ldsmusic.R;
import org.valnoria.mobile.ui.widget.input.ListFilterEditText;

public final class SongListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as the root: bind casts the root view itself instead of looking it up,
   * so it needs no id of its own.
   */
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final LinearLayout itemListLayout;

  @NonNull
  public final ConstraintLayout keyboardFabLayout;

  @NonNull
  public final TextView keyboardFabTextView;

  @NonNull
  public final FloatingActionButton keyboardFloatingActionButton;

  @NonNull
  public final ListFilterEditText listFilterEditText;

  @NonNull
  public final RecyclerView recyclerView;

  private SongListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentView, @NonNull LinearLayout itemListLayout,
      @NonNull ConstraintLayout keyboardFabLayout, @NonNull TextView keyboardFabTextView,
      @NonNull FloatingActionButton keyboardFloatingActionButton,
      @NonNull ListFilterEditText listFilterEditText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.itemListLayout = itemListLayout;
    this.keyboardFabLayout = keyboardFabLayout;
    this.keyboardFabTextView = keyboardFabTextView;
    this.keyboardFloatingActionButton = keyboardFloatingActionButton;
    this.listFilterEditText = listFilterEditText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent still lets it build matching layout
    // parameters, and the addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.song_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed.
    // Success returns from inside the block, so the lines after it run only when a view is
    // missing.
    missingId: {
      // Throws ClassCastException if the given view is not a RelativeLayout, so only the root of
      // this layout may be passed in.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.item_list_layout;
      // Searches the root's descendants, not the root itself, and yields null when no view has the
      // id.
      LinearLayout itemListLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemListLayout == null) {
        break missingId;
      }

      id = R.id.keyboardFabLayout;
      ConstraintLayout keyboardFabLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardFabLayout == null) {
        break missingId;
      }

      id = R.id.keyboardFabTextView;
      TextView keyboardFabTextView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardFabTextView == null) {
        break missingId;
      }

      id = R.id.keyboardFloatingActionButton;
      FloatingActionButton keyboardFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (keyboardFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.listFilterEditText;
      ListFilterEditText listFilterEditText = ViewBindings.findChildViewById(rootView, id);
      if (listFilterEditText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SongListFragmentBinding((RelativeLayout) rootView, contentView, itemListLayout,
          keyboardFabLayout, keyboardFabTextView, keyboardFloatingActionButton, listFilterEditText,
          recyclerView);
    }
    // For example, if item_list_layout is found but keyboardFabLayout is not, id equals
    // R.id.keyboardFabLayout here. The message then ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
