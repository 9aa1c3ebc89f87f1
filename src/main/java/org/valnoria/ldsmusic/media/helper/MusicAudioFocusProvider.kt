/*
 * Keeps the default audio focus handling for playlist items, except that ducking is turned off.
 */
package org.valnoria.ldsmusic.media.helper

import android.content.Context
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem
import org.valnoria.mobile.media.playlistcore.components.audiofocus.DefaultAudioFocusProvider

class MusicAudioFocusProvider<I : PlaylistItem>(context: Context) : DefaultAudioFocusProvider<I>(context) {
    override val allowAudioDucking = false
}
