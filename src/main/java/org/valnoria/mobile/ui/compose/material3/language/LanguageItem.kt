package org.valnoria.mobile.ui.compose.material3.language

import androidx.annotation.StringRes
import org.valnoria.ldsmusic.R

/**
 * A language as the selection list shows it: its name, its name in its own language, and whether
 * it is the language in use.
 */
interface LanguageItem {
    val title: String
    val subtitle: String
    val isCurrentLanguage: Boolean
}

/**
 * The groups of the language list, each under its own header.
 */
enum class LanguageItemType(@StringRes val nameId: Int) {
    DOWNLOADED(R.string.uikit_language_downloaded),
    ALL(R.string.uikit_language_all),
}
