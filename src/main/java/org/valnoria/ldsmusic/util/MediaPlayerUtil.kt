/*
 * Reads the current sleep timer type by suspending until the repository flow emits its first
 * value.
 */
package org.valnoria.ldsmusic.util

import kotlinx.coroutines.flow.first
import org.valnoria.media.model.repository.MediaLibraryPlayerRepository

class MediaPlayerUtil(
    private val mediaLibraryPlayerRepository: MediaLibraryPlayerRepository,
) {
    suspend fun getSleepTimerType() = mediaLibraryPlayerRepository.mediaLibrarySleepTimerTypeFlow.first()
}
