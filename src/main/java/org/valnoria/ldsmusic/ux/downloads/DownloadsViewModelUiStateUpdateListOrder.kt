/*
 * Launches DownloadsViewModelOnUpdateListOrder with the full reordered item list in the view
 * model's scope, whereas the index-based order handler passes only a moving index and a target
 * index.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@Suppress("ClassName")
internal class `DownloadsViewModelUiStateUpdateListOrder`(private val `receiver`: `DownloadsViewModel`) :
	Function1<List<DownloadItem>, Unit> {
	override operator fun invoke(p1: List<DownloadItem>): Unit = run {
		receiver.viewModelScope.launch(
			block = `DownloadsViewModelOnUpdateListOrder`(
				model = receiver,
				items = p1
			)
		)
	}
}
