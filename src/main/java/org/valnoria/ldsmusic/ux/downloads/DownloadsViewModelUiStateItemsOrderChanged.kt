/*
 * Turns the two indices of a move into a coroutine, launched in the view model's scope, that runs
 * DownloadsViewModelOnItemsOrderChanged.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@Suppress("ClassName")
internal class `DownloadsViewModelUiStateItemsOrderChanged`(private val `receiver`: `DownloadsViewModel`) :
	Function2<Int, Int, Unit> {
	/**
	 * p1 is the moving item's index and p2 is the target index; the call returns without waiting
	 * for the reorder to finish.
	 */
	override operator fun invoke(p1: Int, p2: Int): Unit = run {
		receiver.viewModelScope.launch(
			block = `DownloadsViewModelOnItemsOrderChanged`(
				model = receiver,
				movingItemIndex = p1,
				targetIndex = p2
			)
		)
	}
}
