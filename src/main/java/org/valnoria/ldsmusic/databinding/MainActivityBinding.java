/*
 * Gives typed access to the views of the main_activity layout. Either inflate overload builds the
 * view tree and passes its root to bind. bind finds each required child by id, wraps the appbar
 * child in a ToolbarActionbarBinding, and keeps all of them in final fields. A missing child makes
 * bind throw a NullPointerException naming its id, so a returned binding holds every view;
 * collectionLayout is the root itself.
 */
package org.valnoria.ldsmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.valnoria.ldsmusic.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding over the appbar child; that child's own views are reached through it.
   */
  @NonNull
  public final ToolbarActionbarBinding appbar;

  @NonNull
  public final RelativeLayout collectionLayout;

  @NonNull
  public final BottomNavigationView mainBottomNavBar;

  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  private MainActivityBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarActionbarBinding appbar,
      @NonNull RelativeLayout collectionLayout, @NonNull BottomNavigationView mainBottomNavBar,
      @NonNull FragmentContainerView mainNavHostFragment) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collectionLayout = collectionLayout;
    this.mainBottomNavBar = mainBottomNavBar;
    this.mainNavHostFragment = mainNavHostFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params for parent while
    // returning the root itself; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id naming the first missing view and skips the
    // rest.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      ToolbarActionbarBinding binding_appbar = ToolbarActionbarBinding.bind(appbar);

      // A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout collectionLayout = (RelativeLayout) rootView;

      id = R.id.mainBottomNavBar;
      BottomNavigationView mainBottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNavBar == null) {
        break missingId;
      }

      id = R.id.mainNavHostFragment;
      FragmentContainerView mainNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainNavHostFragment == null) {
        break missingId;
      }

      return new MainActivityBinding((RelativeLayout) rootView, binding_appbar, collectionLayout,
          mainBottomNavBar, mainNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
