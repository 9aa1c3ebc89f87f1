/*
 * Typed WorkerAssistedFactory for language update workers, declaring no members of its own.
 */
package org.valnoria.ldsmusic.work;

import androidx.hilt.work.WorkerAssistedFactory;

public interface LanguagesUpdateWorker_AssistedFactory extends WorkerAssistedFactory {
}
