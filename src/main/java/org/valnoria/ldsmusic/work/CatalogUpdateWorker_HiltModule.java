/*
 * Declares an empty interface for the catalog update worker module.
 */
package org.valnoria.ldsmusic.work;

public interface CatalogUpdateWorker_HiltModule {
}
