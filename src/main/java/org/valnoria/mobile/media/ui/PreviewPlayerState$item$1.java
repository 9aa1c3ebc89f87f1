/*
 * Fixed sample Playable whose getters return constant values, used as the starting current item in
 * the preview player state.
 */
package org.valnoria.mobile.media.ui;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

import kotlin.NotImplementedError;

import org.valnoria.mobile.media.PlayableExtKt;
import org.valnoria.mobile.image.ImageRenditions;
import org.valnoria.mobile.media.Playable;

/**
 * Sample item shown by the preview player state.
 */
public final class PreviewPlayerState$item$1 implements Playable {

    @Override
    public String getMediaId() {
        return "1";
    }

    @Override
    public String getDocumentTitle_GkJ1fQ4() {
        return "I Stand All Amazed";
    }

    @Override
    public String getAlbum() {
        return "Music for the Year";
    }

    @Override
    public String getArtist() {
        return "Tabernacle Choir";
    }

    @Override
    public String getMediaUrl() {
        return "https://foo.com";
    }

    @Override
    public MediaItem toMediaItem() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public ImageRenditions getImageRenditions() {
        return null;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public MediaMetadata toMetadata() {
        // Builds the metadata through the shared Playable extension helper, passing this item, so
        // this item is converted the same way as any other Playable.
        return PlayableExtKt.toMetadata(this);
    }
}
