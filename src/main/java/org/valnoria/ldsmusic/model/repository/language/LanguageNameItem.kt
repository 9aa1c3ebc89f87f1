/*
 * Pairs a legacy locale code with a title and a subtitle string.
 */
package org.valnoria.ldsmusic.model.repository.language

import org.valnoria.ldsmusic.domain.LegacyLocaleCode

data class LanguageNameItem(val locale: LegacyLocaleCode, val title: String, val subtitle: String)
