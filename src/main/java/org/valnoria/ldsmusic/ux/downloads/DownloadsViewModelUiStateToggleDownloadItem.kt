/*
 * Forwards the DownloadItem it receives to the view model's onToggleDownloadItem, running
 * synchronously on the caller's thread.
 */
package org.valnoria.ldsmusic.ux.downloads

@Suppress("ClassName")
internal class `DownloadsViewModelUiStateToggleDownloadItem`(private val `receiver`: `DownloadsViewModel`) :
	Function1<DownloadItem, Unit> {
	override operator fun invoke(p1: DownloadItem): Unit = receiver.`onToggleDownloadItem`(p1)
}
