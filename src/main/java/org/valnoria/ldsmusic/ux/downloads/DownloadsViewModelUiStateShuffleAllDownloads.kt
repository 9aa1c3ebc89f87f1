/*
 * Launches DownloadsViewModelOnShuffleAllDownloads in the view model's scope; like the play-all
 * handler, it returns immediately, and the work stops if the scope is cancelled.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@Suppress("ClassName")
internal class `DownloadsViewModelUiStateShuffleAllDownloads`(private val `receiver`: `DownloadsViewModel`) :
	Function0<Unit> {
	override operator fun invoke(): Unit = run {
		receiver.viewModelScope.launch(block = `DownloadsViewModelOnShuffleAllDownloads`(receiver))
	}
}
