/*
 * Runs DownloadsViewModelOnRemoveSelectedDownloadsConfirmed as a coroutine in the view model's
 * scope; it takes no argument beyond the view model itself.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@Suppress("ClassName")
internal class `DownloadsViewModelUiStateRemoveSelectedDownloadsConfirmed`(private val `receiver`: `DownloadsViewModel`) :
	Function0<Unit> {
	override operator fun invoke(): Unit = run {
		receiver.viewModelScope.launch(block = `DownloadsViewModelOnRemoveSelectedDownloadsConfirmed`(receiver))
	}
}
