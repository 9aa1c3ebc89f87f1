/*
 * Launches DownloadsViewModelOnRemoveDownload for the given item in the view model's scope, unlike
 * the no-confirmation variant, which calls the view model synchronously.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@Suppress("ClassName")
internal class `DownloadsViewModelUiStateRemoveDownload`(private val `receiver`: `DownloadsViewModel`) :
	Function1<DownloadItem, Unit> {
	override operator fun invoke(p1: DownloadItem): Unit = run {
		receiver.viewModelScope.launch(
			block = `DownloadsViewModelOnRemoveDownload`(
				model = receiver,
				downloadItem = p1
			)
		)
	}
}
