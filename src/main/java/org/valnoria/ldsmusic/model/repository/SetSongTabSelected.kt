package org.valnoria.ldsmusic.model.repository

import org.valnoria.ldsmusic.ux.songs.SongTab

/**
 * Saved by name; renaming a SongTab constant loses the stored selection.
 */
internal suspend fun SettingsRepository.setSongTabSelected(value: SongTab) =
    devicePreferenceDataSource.songTabSelectedPref.setValue(value.name)
