/*
 * Publishes the given locale as the view model's current locale value.
 */
package org.valnoria.ldsmusic.ux.downloads

import org.valnoria.ldsmusic.domain.LegacyLocaleCode

internal suspend fun DownloadsViewModel.updateLocaleFlow(locale: LegacyLocaleCode) {
    localeFlow.value = locale
}
