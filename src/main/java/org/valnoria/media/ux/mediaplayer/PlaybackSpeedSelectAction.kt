/*
 * Binds one playback speed type to its selection callback as a no-argument function, so calling it
 * reports that fixed speed.
 */
package org.valnoria.media.ux.mediaplayer

import org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType

class PlaybackSpeedSelectAction(val onPlaybackSpeedTypeSelected: (MediaLibraryAudioPlaybackSpeedType) -> Unit, val item: MediaLibraryAudioPlaybackSpeedType, val variant: Int) : () -> Unit {
    override fun invoke() {
        onPlaybackSpeedTypeSelected(item)
    }
}
