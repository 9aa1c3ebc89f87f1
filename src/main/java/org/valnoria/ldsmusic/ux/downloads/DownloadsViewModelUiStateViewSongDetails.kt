/*
 * Passes the selected DownloadItem straight to the view model's onViewSongDetails, synchronously
 * and without launching a coroutine.
 */
package org.valnoria.ldsmusic.ux.downloads

@Suppress("ClassName")
internal class `DownloadsViewModelUiStateViewSongDetails`(private val `receiver`: `DownloadsViewModel`) :
	Function1<DownloadItem, Unit> {
	override operator fun invoke(p1: DownloadItem): Unit = receiver.`onViewSongDetails`(p1)
}
