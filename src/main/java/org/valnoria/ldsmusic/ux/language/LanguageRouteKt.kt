@file:JvmName("LanguageRouteKt")

package org.valnoria.ldsmusic.ux.language

import kotlin.reflect.typeOf
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.ux.NavTypeMaps

// Nav types for the LegacyLocaleCode arguments of this route
fun LanguageRoute.Companion.typeMap() =
    mapOf(
        typeOf<LegacyLocaleCode>() to NavTypeMaps.legacyLocaleCodeNavType,
        typeOf<LegacyLocaleCode?>() to NavTypeMaps.legacyLocaleCodeNullableNavType,
    )
