/*
 * Calls onRemoveDownloadWithoutConfirmation synchronously on the caller's thread, without
 * launching a coroutine, and passes the item through unchanged.
 */
package org.valnoria.ldsmusic.ux.downloads

@Suppress("ClassName")
internal class `DownloadsViewModelUiStateRemoveDownloadWithoutConfirmation`(private val `receiver`: `DownloadsViewModel`) :
	Function1<DownloadItem, Unit> {
	override operator fun invoke(p1: DownloadItem): Unit =
		receiver.`onRemoveDownloadWithoutConfirmation`(p1)
}
