package org.valnoria.ldsmusic.model.repository

import org.valnoria.ldsmusic.model.db.types.SongListSortType

/**
 * Passes the enum itself, unlike the name-based setters beside it.
 */
internal suspend fun SettingsRepository.setSongListSortType(type: SongListSortType) =
    devicePreferenceDataSource.songSortTypePref.setValue(type)
