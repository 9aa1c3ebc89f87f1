/*
 * Turns each emitted list of download items into filter chips for the media types present.
 */
package org.valnoria.ldsmusic.ux.downloads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class DownloadsViewModelMap2<T, R>(private val flow: Flow<T>, private val viewModel: DownloadsViewModel): Flow<R> by flow({
    flow.collect { value ->
        val downloadAudios = value as List<DownloadItem>

        // Duplicates are dropped, keeping first-seen order.
        val audioTypes = downloadAudios.map { it.documentMediaType }.toSet().toList()
        val chipItems = viewModel.audioTypesFilterChipsUseCase.getChipItems(audioTypes)
        emit(chipItems as R)
    }
})
