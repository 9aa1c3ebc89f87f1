/*
 * Declares one method that takes the DownloadReceiver to be injected.
 */
package org.valnoria.ldsmusic.download;

public interface DownloadReceiver_GeneratedInjector {
    void injectDownloadReceiver(DownloadReceiver downloadReceiver);
}
