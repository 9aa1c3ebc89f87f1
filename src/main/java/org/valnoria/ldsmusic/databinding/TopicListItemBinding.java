/*
 * Gives typed access to one topic row. bind uses the root ConstraintLayout as listItemLayout and
 * requires topicTitleTextView beneath it, throwing with that id's resource name when it is absent.
 * inflate builds the row from topic_list_item and then binds it.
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

public final class TopicListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout listItemLayout;

  @NonNull
  public final TextView topicTitleTextView;

  private TopicListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout listItemLayout, @NonNull TextView topicTitleTextView) {
    this.rootView = rootView;
    this.listItemLayout = listItemLayout;
    this.topicTitleTextView = topicTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is returned without a parent; attaching it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView instead of the inflater, so attachToParent set to true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.topic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout listItemLayout = (ConstraintLayout) rootView;

      id = R.id.topicTitleTextView;
      TextView topicTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleTextView == null) {
        break missingId;
      }

      return new TopicListItemBinding((ConstraintLayout) rootView, listItemLayout,
          topicTitleTextView);
    }
    // With a single lookup, id here is always the id of topicTitleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
