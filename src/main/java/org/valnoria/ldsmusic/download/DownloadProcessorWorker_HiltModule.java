/*
 * Empty interface named for DownloadProcessorWorker; it declares no members.
 */
package org.valnoria.ldsmusic.download;

public interface DownloadProcessorWorker_HiltModule {
}
