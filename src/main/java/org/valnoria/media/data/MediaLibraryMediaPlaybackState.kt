/*
 * Four playback states of a player, with no data attached.
 */
package org.valnoria.media.data

enum class MediaLibraryMediaPlaybackState {
    STOPPED,
    PREPARING,
    PLAYING,
    PAUSED,
}
