/*
 * Declares an empty interface for the initial content downloader worker module.
 */
package org.valnoria.ldsmusic.work;

public interface InitialContentDownloaderWorker_HiltModule {
}
