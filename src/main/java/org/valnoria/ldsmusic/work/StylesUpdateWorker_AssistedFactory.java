/*
 * Typed WorkerAssistedFactory for style update workers, declaring no members.
 */
package org.valnoria.ldsmusic.work;

import androidx.hilt.work.WorkerAssistedFactory;

public interface StylesUpdateWorker_AssistedFactory extends WorkerAssistedFactory {
}
