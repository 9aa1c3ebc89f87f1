/*
 * Stores the chosen playback speed type, then applies it to the current audio playback.
 */
package org.valnoria.media.ux.mediaplayer

import org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType

internal suspend fun onPlaybackSpeedTypeSelected(
    state: MediaPlayerState,
    type: MediaLibraryAudioPlaybackSpeedType,
) {
    state.setAudioPlaybackSpeedType(type)
    state.updateAudioPlayback()
}
