/*
 * Declares an empty interface for the style update worker module.
 */
package org.valnoria.ldsmusic.work;

public interface StylesUpdateWorker_HiltModule {
}
