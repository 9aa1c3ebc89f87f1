/*
 * Replaces the locale held in localeFlow with the given code.
 */
package org.valnoria.ldsmusic.ux.playlist

import org.valnoria.ldsmusic.domain.LegacyLocaleCode

internal suspend fun PlaylistsViewModel.updateLocale(locale: LegacyLocaleCode) {
    localeFlow.value = locale
}
