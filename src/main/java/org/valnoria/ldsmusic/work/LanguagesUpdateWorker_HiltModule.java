/*
 * Declares an empty interface for the language update worker module.
 */
package org.valnoria.ldsmusic.work;

public interface LanguagesUpdateWorker_HiltModule {
}
