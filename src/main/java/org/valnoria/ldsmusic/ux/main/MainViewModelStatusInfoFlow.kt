package org.valnoria.ldsmusic.ux.main

import androidx.media3.common.MediaItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import org.valnoria.media.ux.mediaplayer.StatusInfo

// Every media item maps to no status info
@OptIn(ExperimentalCoroutinesApi::class)
internal fun MainViewModel.statusInfoFlow(): Flow<StatusInfo?> =
    currentMediaItemFlow.mapLatest { _: MediaItem? -> null }
