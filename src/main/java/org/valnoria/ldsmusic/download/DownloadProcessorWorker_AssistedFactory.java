/*
 * Declares a WorkerAssistedFactory type for DownloadProcessorWorker and adds no members.
 */
package org.valnoria.ldsmusic.download;

import androidx.hilt.work.WorkerAssistedFactory;

public interface DownloadProcessorWorker_AssistedFactory extends WorkerAssistedFactory {
}
