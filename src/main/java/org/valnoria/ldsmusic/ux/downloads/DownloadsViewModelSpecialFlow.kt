/*
 * Adapts a StateFlow of plain download lists into a Flow of Compose snapshot lists. It wraps each
 * downstream collector so that every emitted list is converted on its way through.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal
@Suppress("RedundantSuspendModifier")
class DownloadsViewModelSpecialFlow(private val flow: StateFlow<List<DownloadItem>?>) :
	Flow<SnapshotStateList<DownloadItem>?> {
	override suspend fun collect(collector: FlowCollector<SnapshotStateList<DownloadItem>?>) {
		flow.collect(DownloadsViewModelSpecialFlowCollector(collector))
	}
}
