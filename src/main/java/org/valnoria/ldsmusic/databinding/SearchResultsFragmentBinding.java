/*
 * Gives typed access to the views of the search_results_fragment layout: a TextView, a ProgressBar
 * and a results RecyclerView under a RelativeLayout root. The inflate overloads create the tree
 * and pass its root to bind. bind finds the three children by id and returns a holder of final
 * fields, or throws a NullPointerException naming the first id not found.
 */
package org.valnoria.ldsmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.ldsmusic.R;

public final class SearchResultsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final RecyclerView searchResultsRecyclerView;

  private SearchResultsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyTextView, @NonNull ProgressBar loadingProgressBar,
      @NonNull RecyclerView searchResultsRecyclerView) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
    this.loadingProgressBar = loadingProgressBar;
    this.searchResultsRecyclerView = searchResultsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards returns the layout root rather than
    // parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.search_results_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is emptyTextView, loadingProgressBar, searchResultsRecyclerView; id always
    // holds the current one, so a break reports it.
    missingId: {
      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.searchResultsRecyclerView;
      RecyclerView searchResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsRecyclerView == null) {
        break missingId;
      }

      // A root of a type other than RelativeLayout fails this cast with ClassCastException.
      return new SearchResultsFragmentBinding((RelativeLayout) rootView, emptyTextView,
          loadingProgressBar, searchResultsRecyclerView);
    }
    // If loadingProgressBar were absent, the message would end with the resource name for
    // R.id.loadingProgressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
