/*
 * Gives typed access to the topic list screen: a filter field and a RecyclerView under a
 * LinearLayout root, which is also exposed as itemListLayout. inflate builds the tree from
 * topic_list_fragment, and bind looks up the two required children. If either child is missing,
 * bind throws with the resource name of the first id not found.
 */
package org.valnoria.ldsmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.ldsmusic.R;
import org.valnoria.mobile.ui.widget.input.ListFilterEditText;

public final class TopicListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemListLayout;

  @NonNull
  public final ListFilterEditText listFilterEditText;

  @NonNull
  public final RecyclerView recyclerView;

  private TopicListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemListLayout, @NonNull ListFilterEditText listFilterEditText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.itemListLayout = itemListLayout;
    this.listFilterEditText = listFilterEditText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout parameters; the addView below attaches, so a null
    // parent with attachToParent set to true fails.
    View root = inflater.inflate(R.layout.topic_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must be a LinearLayout, or this cast throws ClassCastException before any lookup.
      LinearLayout itemListLayout = (LinearLayout) rootView;

      id = R.id.listFilterEditText;
      ListFilterEditText listFilterEditText = ViewBindings.findChildViewById(rootView, id);
      if (listFilterEditText == null) {
        break missingId;
      }

      // Checked only after the filter field was found, so a missing filter field is reported
      // first.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new TopicListFragmentBinding((LinearLayout) rootView, itemListLayout,
          listFilterEditText, recyclerView);
    }
    // id holds the first of the two lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
