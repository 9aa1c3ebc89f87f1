/*
 * Binds the mini playback controls layout to typed view references, so callers can reach the time
 * labels, the previous, play-pause and next buttons, the toolbar, the seek bar and the loading
 * indicator without repeated lookups. The inflate overloads turn the layout resource into a view
 * tree and hand it to bind. bind looks up all ten child views by id in a fixed order and only then
 * builds the immutable holder. If any lookup fails, bind throws instead of returning a partly
 * filled binding, so every public field is non-null once an instance exists.
 */
package org.valnoria.ldsmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.ldsmusic.R;

/**
 * Holds only final references, so an instance cannot be pointed at another view tree; call bind or
 * inflate again for a new one.
 */
public final class WidgetMiniMediaPlaybackControlsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout; bind
   * guarantees the root is one by casting it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentTimeTextView;

  @NonNull
  public final LinearLayout mediaControlsLayout;

  @NonNull
  public final TextView mediaDurationTextView;

  @NonNull
  public final ImageButton mediaNextButton;

  @NonNull
  public final ImageButton mediaPlayPauseButton;

  @NonNull
  public final Toolbar mediaPlaybackToolbar;

  @NonNull
  public final ImageButton mediaPreviousButton;

  @NonNull
  public final RelativeLayout mediaProgressLayout;

  @NonNull
  public final ProgressBar mediaProgressLoadingProgressBar;

  @NonNull
  public final SeekBar mediaProgressSeekBar;

  /**
   * Private so that the only way in is bind, which has already checked every argument for null.
   */
  private WidgetMiniMediaPlaybackControlsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentTimeTextView, @NonNull LinearLayout mediaControlsLayout,
      @NonNull TextView mediaDurationTextView, @NonNull ImageButton mediaNextButton,
      @NonNull ImageButton mediaPlayPauseButton, @NonNull Toolbar mediaPlaybackToolbar,
      @NonNull ImageButton mediaPreviousButton, @NonNull RelativeLayout mediaProgressLayout,
      @NonNull ProgressBar mediaProgressLoadingProgressBar, @NonNull SeekBar mediaProgressSeekBar) {
    this.rootView = rootView;
    this.currentTimeTextView = currentTimeTextView;
    this.mediaControlsLayout = mediaControlsLayout;
    this.mediaDurationTextView = mediaDurationTextView;
    this.mediaNextButton = mediaNextButton;
    this.mediaPlayPauseButton = mediaPlayPauseButton;
    this.mediaPlaybackToolbar = mediaPlaybackToolbar;
    this.mediaPreviousButton = mediaPreviousButton;
    this.mediaProgressLayout = mediaProgressLayout;
    this.mediaProgressLoadingProgressBar = mediaProgressLoadingProgressBar;
    this.mediaProgressSeekBar = mediaProgressSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMiniMediaPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMiniMediaPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so bind receives the
    // layout's own root rather than the parent that inflate returns when it attaches. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_mini_media_playback_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMiniMediaPlaybackControlsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labeled block: each failed lookup breaks out past the return below and leaves id set to the
    // view that was missing. The return is reached only when all ten lookups succeed.
    missingId: {
      id = R.id.currentTimeTextView;
      TextView currentTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTextView == null) {
        break missingId;
      }

      id = R.id.mediaControlsLayout;
      LinearLayout mediaControlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaControlsLayout == null) {
        break missingId;
      }

      id = R.id.mediaDurationTextView;
      TextView mediaDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaDurationTextView == null) {
        break missingId;
      }

      id = R.id.mediaNextButton;
      ImageButton mediaNextButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaNextButton == null) {
        break missingId;
      }

      id = R.id.mediaPlayPauseButton;
      ImageButton mediaPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.mediaPlaybackToolbar;
      Toolbar mediaPlaybackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlaybackToolbar == null) {
        break missingId;
      }

      id = R.id.mediaPreviousButton;
      ImageButton mediaPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaPreviousButton == null) {
        break missingId;
      }

      id = R.id.mediaProgressLayout;
      RelativeLayout mediaProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaProgressLayout == null) {
        break missingId;
      }

      id = R.id.mediaProgressLoadingProgressBar;
      ProgressBar mediaProgressLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mediaProgressLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.mediaProgressSeekBar;
      SeekBar mediaProgressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mediaProgressSeekBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // children were found.
      return new WidgetMiniMediaPlaybackControlsBinding((LinearLayout) rootView, currentTimeTextView,
          mediaControlsLayout, mediaDurationTextView, mediaNextButton, mediaPlayPauseButton,
          mediaPlaybackToolbar, mediaPreviousButton, mediaProgressLayout,
          mediaProgressLoadingProgressBar, mediaProgressSeekBar);
    }
    // Turns the numeric id into its resource name; for example, a missing seek bar reports the
    // name of R.id.mediaProgressSeekBar rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
