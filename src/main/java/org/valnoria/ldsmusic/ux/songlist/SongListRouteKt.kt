/*
 * Supplies the NavType lookup that navigation uses to encode and decode SongListRoute's nullable
 * domain-typed arguments.
 */
@file:JvmName("SongListRouteKt")

package org.valnoria.ldsmusic.ux.songlist

import androidx.navigation.NavType
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.ux.NavTypeMaps

/**
 * Keys must match the nullable property types exactly, so a PublicationId? field is found by
 * typeOf<PublicationId?>(). The Boolean fields have no entry here.
 */
fun SongListRoute.Companion.typeMap(): Map<KType, NavType<*>> =
    mapOf(
        typeOf<PublicationId?>() to NavTypeMaps.publicationIdNullableNavType,
        typeOf<LegacyLocaleCode?>() to NavTypeMaps.legacyLocaleCodeNullableNavType,
        typeOf<PlaylistId?>() to NavTypeMaps.playlistIdNullableNavType,
    )
