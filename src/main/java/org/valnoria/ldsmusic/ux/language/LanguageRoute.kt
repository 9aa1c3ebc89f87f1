/*
 * Describes a navigation destination for one locale, carrying whether to switch to that language
 * and an optional locale to install, as a serializable value that is compared by all three fields.
 */
package org.valnoria.ldsmusic.ux.language

import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
class LanguageRoute(
    val locale: LegacyLocaleCode,
    val switchToLanguage: Boolean = false,
    val autoInstallLocale: LegacyLocaleCode? = null,
) : NavigationRoute {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageRoute) return false
        if (locale != other.locale) return false
        if (switchToLanguage != other.switchToLanguage) return false
        if (autoInstallLocale != other.autoInstallLocale) return false

        return true
    }

    /**
     * Folds the three fields in declaration order with the usual 31 multiplier; a null
     * autoInstallLocale adds 0, so routes that are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = locale.hashCode()
        result = 31 * result + switchToLanguage.hashCode()
        result = 31 * result + (autoInstallLocale?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LanguageRoute(locale=$locale, switchToLanguage=$switchToLanguage, autoInstallLocale=$autoInstallLocale)"
    }
}
