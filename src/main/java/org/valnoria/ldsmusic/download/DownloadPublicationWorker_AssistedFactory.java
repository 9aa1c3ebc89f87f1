/*
 * Declares a WorkerAssistedFactory type for DownloadPublicationWorker and adds no members.
 */
package org.valnoria.ldsmusic.download;

import androidx.hilt.work.WorkerAssistedFactory;

public interface DownloadPublicationWorker_AssistedFactory extends WorkerAssistedFactory {
}
