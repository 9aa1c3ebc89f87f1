/*
 * Replaces the locale code held in the view model's locale flow.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.domain.LegacyLocaleCode

internal fun PlaylistSongsViewModel.updateLocale(code: LegacyLocaleCode) {
    localeFlow.value = code
}
