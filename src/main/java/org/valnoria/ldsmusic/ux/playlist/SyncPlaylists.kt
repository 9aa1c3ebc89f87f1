/*
 * Asks the work scheduler for a playlist sync with its LONG delay, without suspending.
 */
package org.valnoria.ldsmusic.ux.playlist

import org.valnoria.ldsmusic.work.WorkScheduler

internal fun PlaylistsViewModel.syncPlaylists() {
  workScheduler.schedulePlaylistSync(delay = WorkScheduler.Delay.LONG)
}
