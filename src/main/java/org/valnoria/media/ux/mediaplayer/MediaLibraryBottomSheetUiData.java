package org.valnoria.media.ux.mediaplayer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Bottom-sheet title identifier and content, compared by value.
 */
public final class MediaLibraryBottomSheetUiData {
    public final ComposableLambdaImpl bottomSheetContent;
    public final int bottomSheetTitleBarText;

    public MediaLibraryBottomSheetUiData(int bottomSheetTitleBarText, ComposableLambdaImpl bottomSheetContent) {
        this.bottomSheetTitleBarText = bottomSheetTitleBarText;
        this.bottomSheetContent = bottomSheetContent;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaLibraryBottomSheetUiData)) {
            return false;
        }
        MediaLibraryBottomSheetUiData mediaLibraryBottomSheetUiData = (MediaLibraryBottomSheetUiData) other;
        // Content equality defers to ComposableLambdaImpl.equals; the title is compared as a plain
        // int.
        return this.bottomSheetTitleBarText == mediaLibraryBottomSheetUiData.bottomSheetTitleBarText && this.bottomSheetContent.equals(mediaLibraryBottomSheetUiData.bottomSheetContent);
    }

    public final int hashCode() {
        // bottomSheetContent must be non-null. For title 2 and content hash 5 the result is 5 + 2
        // * 31 = 67.
        return this.bottomSheetContent.hashCode() + (Integer.hashCode(this.bottomSheetTitleBarText) * 31);
    }

    public final String toString() {
        return "MediaLibraryBottomSheetUiData(bottomSheetTitleBarText=" + this.bottomSheetTitleBarText + ", bottomSheetContent=" + this.bottomSheetContent + ")";
    }
}
