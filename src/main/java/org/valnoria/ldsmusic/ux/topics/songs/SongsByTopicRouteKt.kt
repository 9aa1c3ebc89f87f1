/*
 * Supplies the NavType mappings that navigation uses to encode SongsByTopicRoute's custom-typed
 * arguments.
 */
@file:JvmName("SongsByTopicRouteKt")

package org.valnoria.ldsmusic.ux.topics.songs

import androidx.navigation.NavType
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.ux.NavTypeMaps

/**
 * Keys match the declared types of the route's locale and topicId properties, and each call builds
 * a new map.
 */
fun SongsByTopicRoute.Companion.typeMap(): Map<KType, NavType<out Any?>> =
    mapOf(
        typeOf<TopicId>() to NavTypeMaps.topicIdNavType,
        typeOf<LegacyLocaleCode>() to NavTypeMaps.legacyLocaleCodeNavType,
    )
