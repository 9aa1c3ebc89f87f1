/*
 * Gives typed access to the app bar layout: the root AppBarLayout, exposed both by getRoot() and
 * as appBarLayout, and the MaterialToolbar inside it. bind requires the toolbar and throws with
 * its resource name when it is absent.
 */
package org.valnoria.ldsmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import org.valnoria.ldsmusic.R;

public final class ToolbarActionbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialToolbar mainToolbar;

  private ToolbarActionbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialToolbar mainToolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose layout attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching goes through addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarActionbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of any other type fails here with ClassCastException.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.mainToolbar;
      MaterialToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      return new ToolbarActionbarBinding((AppBarLayout) rootView, appBarLayout, mainToolbar);
    }
    // Reached only when the toolbar lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
