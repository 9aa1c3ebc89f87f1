/*
 * Empty interface named for DownloadPublicationWorker; it declares no members.
 */
package org.valnoria.ldsmusic.download;

public interface DownloadPublicationWorker_HiltModule {
}
