/*
 * Typed WorkerAssistedFactory for playlist sync workers, with no members added.
 */
package org.valnoria.ldsmusic.work;

import androidx.hilt.work.WorkerAssistedFactory;

public interface PlaylistSyncWorker_AssistedFactory extends WorkerAssistedFactory {
}
