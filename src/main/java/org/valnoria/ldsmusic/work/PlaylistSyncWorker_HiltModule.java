/*
 * Declares an empty interface for the playlist sync worker module.
 */
package org.valnoria.ldsmusic.work;

public interface PlaylistSyncWorker_HiltModule {
}
