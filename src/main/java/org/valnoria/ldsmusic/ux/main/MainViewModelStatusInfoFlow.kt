package org.valnoria.ldsmusic.ux.main

import androidx.media3.common.MediaItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

// Every media item maps to no status info
@OptIn(ExperimentalCoroutinesApi::class)
internal fun MainViewModel.statusInfoFlow(): Flow<MediaStatusInfo?> =
    currentMediaItemFlow.mapLatest { _: MediaItem? -> null }
