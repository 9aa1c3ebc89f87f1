/*
 * Launches DownloadsViewModelOnPlayAllDownloads as a coroutine in the view model's scope, so it is
 * cancelled with the view model and the caller does not wait for it.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@Suppress("ClassName")
internal class `DownloadsViewModelUiStatePlayAllDownloads`(private val `receiver`: `DownloadsViewModel`) :
	Function0<Unit> {
	override operator fun invoke(): Unit = run {
		receiver.viewModelScope.launch(block = `DownloadsViewModelOnPlayAllDownloads`(receiver))
	}
}
