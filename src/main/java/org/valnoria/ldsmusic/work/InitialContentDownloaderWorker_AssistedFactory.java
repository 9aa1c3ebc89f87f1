/*
 * Typed WorkerAssistedFactory for initial content downloader workers, with no extra members.
 */
package org.valnoria.ldsmusic.work;

import androidx.hilt.work.WorkerAssistedFactory;

public interface InitialContentDownloaderWorker_AssistedFactory extends WorkerAssistedFactory {
}
