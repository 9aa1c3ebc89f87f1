/*
 * Gives typed access to the song pager screen: a ViewPager2 plus the media floating button and the
 * mini playback controls. bind looks up these three views under the root and builds the binding
 * only if all exist. No public field aliases the root, so it is reached only through getRoot().
 */
package org.valnoria.ldsmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import org.valnoria.ldsmusic.R;
import org.valnoria.ldsmusic.ui.widget.MediaFab;
import org.valnoria.ldsmusic.ui.widget.MiniMediaPlaybackControls;

public final class SongsPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediaFab mediaFab;

  @NonNull
  public final MiniMediaPlaybackControls miniMediaPlaybackControls;

  @NonNull
  public final ViewPager2 songsViewPager;

  private SongsPagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediaFab mediaFab,
      @NonNull MiniMediaPlaybackControls miniMediaPlaybackControls,
      @NonNull ViewPager2 songsViewPager) {
    this.rootView = rootView;
    this.mediaFab = mediaFab;
    this.miniMediaPlaybackControls = miniMediaPlaybackControls;
    this.songsViewPager = songsViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongsPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongsPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lets the inflater build layout parameters. Attaching happens
    // through addView, so attachToParent set to true with a null parent fails.
    View root = inflater.inflate(R.layout.songs_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongsPagerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No cast happens before the first lookup. A root of the wrong type therefore fails only at
      // the cast in the return statement, after all three views are found.
      id = R.id.mediaFab;
      MediaFab mediaFab = ViewBindings.findChildViewById(rootView, id);
      if (mediaFab == null) {
        break missingId;
      }

      id = R.id.miniMediaPlaybackControls;
      MiniMediaPlaybackControls miniMediaPlaybackControls = ViewBindings.findChildViewById(rootView, id);
      if (miniMediaPlaybackControls == null) {
        break missingId;
      }

      id = R.id.songsViewPager;
      ViewPager2 songsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (songsViewPager == null) {
        break missingId;
      }

      return new SongsPagerFragmentBinding((ConstraintLayout) rootView, mediaFab,
          miniMediaPlaybackControls, songsViewPager);
    }
    // id names whichever of mediaFab, miniMediaPlaybackControls and songsViewPager was the first
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
