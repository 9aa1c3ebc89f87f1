/*
 * Adapts DownloadsViewModel.onCancelDownloadRemoval into a one-argument function value that
 * forwards the DownloadItem it is called with.
 */
package org.valnoria.ldsmusic.ux.downloads

@Suppress("ClassName")
internal class `DownloadsViewModelUiStateCancelDownloadRemoval`(private val `receiver`: `DownloadsViewModel`) :
	Function1<DownloadItem, Unit> {
	override operator fun invoke(p1: DownloadItem): Unit = receiver.`onCancelDownloadRemoval`(p1)
}
