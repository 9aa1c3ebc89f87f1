/*
 * Moves the sheet music or lyrics size one enum entry up or down, depending on the current song
 * tab, with isConfigurationLoading set while it runs. Other tabs still toggle the flag but change
 * nothing.
 */
package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.first
import org.valnoria.ldsmusic.model.data.LyricsSize
import org.valnoria.ldsmusic.model.data.SheetMusicSize

@Suppress("INAPPLICABLE_JVM_NAME")
@JvmName("SongsPagerViewModelkonFontSizedClicked")
internal suspend fun SongsPagerViewModel.onFontSizedClicked(isIncreasing: Boolean) {
    isConfigurationLoading.value = true

    when (songTabFlow.value) {
        SongTab.MusicResizable -> {
            val currentSize = settingsRepository.sheetMusicSizeFlow.first()
            val entries = SheetMusicSize.entries
            val newIndex = entries.indexOf(currentSize) + if (isIncreasing) 1 else -1
            // At either end the index falls outside the entries, so the size stays as it is.
            // Example: increasing from the last entry keeps the last entry.
            val newSize = if (newIndex in entries.indices) entries[newIndex] else currentSize
            settingsRepository.setSheetMusicSizeAsync(newSize)
        }
        SongTab.Lyrics -> {
            val currentSize = settingsRepository.lyricsSizeFlow.first()
            val entries = LyricsSize.entries
            val newIndex = entries.indexOf(currentSize) + if (isIncreasing) 1 else -1
            val newSize = if (newIndex in entries.indices) entries[newIndex] else currentSize
            settingsRepository.setLyricsSizeAsync(newSize)
        }
        else -> Unit
    }

    isConfigurationLoading.value = false
}
