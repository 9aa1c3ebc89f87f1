/*
 * Gives typed access to the views of the search_fragment layout: a clear-text image, a text field,
 * a card and a results RecyclerView under a LinearLayout root. The inflate overloads build the
 * tree and pass its root to bind. bind looks up the four children by id in that order and keeps
 * them in final fields. The first one not found stops bind with a NullPointerException naming its
 * id; the root is only cast at construction.
 */
package org.valnoria.ldsmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.ldsmusic.R;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchClearTextImageView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final CardView searchResultsCardView;

  @NonNull
  public final RecyclerView searchResultsRecyclerView;

  private SearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchClearTextImageView, @NonNull EditText searchEditText,
      @NonNull CardView searchResultsCardView, @NonNull RecyclerView searchResultsRecyclerView) {
    this.rootView = rootView;
    this.searchClearTextImageView = searchClearTextImageView;
    this.searchEditText = searchEditText;
    this.searchResultsCardView = searchResultsCardView;
    this.searchResultsRecyclerView = searchResultsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; parent, when given, only
    // shapes layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is set before its lookup, so after a break it identifies the missing view.
    missingId: {
      id = R.id.searchClearTextImageView;
      ImageView searchClearTextImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchClearTextImageView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The search covers the descendants of rootView, not just its direct children, so the card
      // may sit at any depth below the root.
      id = R.id.searchResultsCardView;
      CardView searchResultsCardView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardView == null) {
        break missingId;
      }

      id = R.id.searchResultsRecyclerView;
      RecyclerView searchResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsRecyclerView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed, so a wrong root type
      // surfaces as ClassCastException here.
      return new SearchFragmentBinding((LinearLayout) rootView, searchClearTextImageView,
          searchEditText, searchResultsCardView, searchResultsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
