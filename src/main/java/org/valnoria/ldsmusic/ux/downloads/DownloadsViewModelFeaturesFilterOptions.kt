/*
 * Looks up feature filter chips for a locale, based on the document IDs of the given downloads.
 */
package org.valnoria.ldsmusic.ux.downloads

import org.valnoria.ldsmusic.domain.LegacyLocaleCode

internal suspend fun DownloadsViewModel.featuresFilterOptions(
    locale: LegacyLocaleCode,
    downloads: List<DownloadItem>,
) = featuresFilterChipsUseCase.invoke(
    locale = locale.value,
    documentIds = downloads.map { it.documentId },
)
