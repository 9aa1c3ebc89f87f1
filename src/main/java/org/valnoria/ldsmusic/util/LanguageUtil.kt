package org.valnoria.ldsmusic.util

import org.valnoria.ldsmusic.model.repository.CatalogRepository

/**
 * Language helpers over the catalog; LanguageUtil_Factory builds it from the catalog repository.
 */
class LanguageUtil(
    private val catalogRepository: CatalogRepository,
)
