package org.valnoria.ldsmusic.ux.language

import org.valnoria.mobile.ui.compose.material3.language.LanguageItem
import org.valnoria.mobile.ui.compose.material3.language.LanguageItemType

/**
 * The language list by group: downloaded languages and all languages.
 */
typealias LanguageItemMap = Map<LanguageItemType, List<LanguageItem>>
