/*
 * Forwards each emitted download list to the wrapped collector as a new SnapshotStateList copy.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import kotlinx.coroutines.flow.FlowCollector

internal
@Suppress("RedundantSuspendModifier")
class DownloadsViewModelSpecialFlowCollector(private val collector: FlowCollector<SnapshotStateList<DownloadItem>?>) :
	FlowCollector<List<DownloadItem>?> {
	override suspend fun emit(value: List<DownloadItem>?) {
		// Null passes through as null, not as an empty list.
		collector.emit(value?.toMutableStateList())
	}
}
