/*
 * Plain LanguageItem built from a title, subtitle and current-language flag, compared by value as
 * a data class.
 */
package org.valnoria.mobile.ui.compose.material3.language

data class LanguageItemImpl(
    override val title: String,
    override val subtitle: String,
    override val isCurrentLanguage: Boolean,
) : LanguageItem
