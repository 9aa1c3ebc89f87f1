/*
 * Gives typed access to the views of the song_fragment layout: two empty-state indicators, a
 * spacer, a TextView, a PdfPageView and a WebView under a ConstraintLayout root. The inflate
 * overloads create the tree and pass its root to bind. bind casts the root, then finds the six
 * children by id and stores them in final fields. The first child not found stops bind with a
 * NullPointerException naming its id. contentItemView holds the root itself, the same object
 * getRoot returns.
 */
package org.valnoria.ldsmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.ldsmusic.R;
import org.valnoria.mobile.ui.widget.EmptyStateIndicator;
import org.valnoria.pdf.PdfPageView;

public final class SongFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind fills this with the root, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentItemView;

  @NonNull
  public final EmptyStateIndicator downloadEmptyStateIndicator;

  @NonNull
  public final Space horizontalSpacer;

  @NonNull
  public final TextView noPermissionView;

  @NonNull
  public final PdfPageView pdfView;

  @NonNull
  public final EmptyStateIndicator sheetLoadFailedEmptyStateIndicator;

  @NonNull
  public final WebView sheetWebView;

  private SongFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentItemView,
      @NonNull EmptyStateIndicator downloadEmptyStateIndicator, @NonNull Space horizontalSpacer,
      @NonNull TextView noPermissionView, @NonNull PdfPageView pdfView,
      @NonNull EmptyStateIndicator sheetLoadFailedEmptyStateIndicator,
      @NonNull WebView sheetWebView) {
    this.rootView = rootView;
    this.contentItemView = contentItemView;
    this.downloadEmptyStateIndicator = downloadEmptyStateIndicator;
    this.horizontalSpacer = horizontalSpacer;
    this.noPermissionView = noPermissionView;
    this.pdfView = pdfView;
    this.sheetLoadFailedEmptyStateIndicator = sheetLoadFailedEmptyStateIndicator;
    this.sheetWebView = sheetWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; parent only supplies layout params
    // unless attachToParent adds the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.song_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before id is set and never reaches the missing-view message.
      ConstraintLayout contentItemLayout = (ConstraintLayout) rootView;

      // Lookups follow field order, each setting id first, so a break leaves id naming the first
      // missing view.
      id = R.id.downloadEmptyStateIndicator;
      EmptyStateIndicator downloadEmptyStateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (downloadEmptyStateIndicator == null) {
        break missingId;
      }

      id = R.id.horizontalSpacer;
      Space horizontalSpacer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSpacer == null) {
        break missingId;
      }

      id = R.id.noPermissionView;
      TextView noPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionView == null) {
        break missingId;
      }

      id = R.id.pdfView;
      // A view at this id must be a PdfPageView; any other class fails the assignment with
      // ClassCastException.
      PdfPageView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.sheetLoadFailedEmptyStateIndicator;
      EmptyStateIndicator sheetLoadFailedEmptyStateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sheetLoadFailedEmptyStateIndicator == null) {
        break missingId;
      }

      id = R.id.sheetWebView;
      WebView sheetWebView = ViewBindings.findChildViewById(rootView, id);
      if (sheetWebView == null) {
        break missingId;
      }

      // contentItemLayout is passed as the contentItemView argument, so that field and the root
      // share one instance.
      return new SongFragmentBinding((ConstraintLayout) rootView, contentItemLayout,
          downloadEmptyStateIndicator, horizontalSpacer, noPermissionView, pdfView,
          sheetLoadFailedEmptyStateIndicator, sheetWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, the message could read "Missing required view with ID:
    // org.valnoria.ldsmusic:id/pdfView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
