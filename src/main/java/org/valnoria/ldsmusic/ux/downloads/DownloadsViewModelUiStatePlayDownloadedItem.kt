/*
 * Starts playback of one DownloadItem by launching DownloadsViewModelPlayDownloadedItem in the
 * view model's scope; invoke returns without waiting for that coroutine.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@Suppress("ClassName")
internal class `DownloadsViewModelUiStatePlayDownloadedItem`(private val `receiver`: `DownloadsViewModel`) :
	Function1<DownloadItem, Unit> {
	override operator fun invoke(p1: DownloadItem): Unit = run {
		receiver.viewModelScope.launch(
			block = `DownloadsViewModelPlayDownloadedItem`(
				model = receiver,
				downloadItem = p1
			)
		)
	}
}
