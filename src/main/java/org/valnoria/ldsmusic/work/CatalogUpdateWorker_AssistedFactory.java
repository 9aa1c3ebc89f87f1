/*
 * Typed WorkerAssistedFactory for catalog update workers that adds no members of its own.
 */
package org.valnoria.ldsmusic.work;

import androidx.hilt.work.WorkerAssistedFactory;

public interface CatalogUpdateWorker_AssistedFactory extends WorkerAssistedFactory {
}
