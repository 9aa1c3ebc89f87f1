/*
 * Provides NavType adapters that let the navigation library carry the domain's wrapped string ids,
 * a locale code and a media-type enum as route arguments. Each adapter keeps one string form for a
 * value: it stores the wrapped text under the argument key in a Bundle and writes that same text
 * into routes. As a result, get/put and parseValue/serializeAsValue agree with each other.
 * Non-nullable adapters wrap any text as given, while nullable ones map blank text to null and
 * null to an empty string. The adapters hold no state and are shared from this object.
 */
package org.valnoria.ldsmusic.ux

import android.os.Bundle
import androidx.navigation.NavType
import org.valnoria.ldsmusic.domain.CatalogFolderId
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PlaylistShareKey
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

object NavTypeMaps {

    /**
     * A missing key makes get return null even though the type is non-nullable, and parseValue
     * passes any text, blank included, straight to the PlaylistId constructor.
     */
    val playlistIdNavType = object : NavType<PlaylistId>(isNullableAllowed = false) {
        override fun get(bundle: Bundle, key: String): PlaylistId? = bundle.getString(key)?.let { PlaylistId(it) }
        override fun parseValue(value: String): PlaylistId = PlaylistId(value)
        override fun put(bundle: Bundle, key: String, value: PlaylistId) = bundle.putString(key, value.value)
        override fun serializeAsValue(value: PlaylistId): String = value.value
    }

    /**
     * Null round-trips through routes as an empty string: serializeAsValue(null) gives "" and
     * parseValue("") gives null. A whitespace-only id is also read back as null, so such an id
     * cannot survive a route round trip.
     */
    val playlistIdNullableNavType = object : NavType<PlaylistId?>(isNullableAllowed = true) {
        override fun get(bundle: Bundle, key: String): PlaylistId? = bundle.getString(key)?.let { PlaylistId(it) }
        override fun parseValue(value: String): PlaylistId? = if (value.isBlank()) null else PlaylistId(value)
        // For null, put leaves the bundle untouched, and get then reports null because getString
        // finds no entry for a key that was never set.
        override fun put(bundle: Bundle, key: String, value: PlaylistId?) { value?.let { bundle.putString(key, it.value) } }
        override fun serializeAsValue(value: PlaylistId?): String = value?.value ?: ""
    }

    /**
     * Uses the same pattern as the playlist adapter. The locale text is stored and parsed
     * unchanged, with no trimming or case folding.
     */
    val legacyLocaleCodeNavType = object : NavType<LegacyLocaleCode>(isNullableAllowed = false) {
        override fun get(bundle: Bundle, key: String): LegacyLocaleCode? = bundle.getString(key)?.let { LegacyLocaleCode(it) }
        override fun parseValue(value: String): LegacyLocaleCode = LegacyLocaleCode(value)
        override fun put(bundle: Bundle, key: String, value: LegacyLocaleCode) = bundle.putString(key, value.value)
        override fun serializeAsValue(value: LegacyLocaleCode): String = value.value
    }

    /**
     * By the blank-to-null rule, a route carrying an empty locale segment yields null rather than
     * a LegacyLocaleCode wrapping empty text.
     */
    val legacyLocaleCodeNullableNavType = object : NavType<LegacyLocaleCode?>(isNullableAllowed = true) {
        override fun get(bundle: Bundle, key: String): LegacyLocaleCode? = bundle.getString(key)?.let { LegacyLocaleCode(it) }
        override fun parseValue(value: String): LegacyLocaleCode? = if (value.isBlank()) null else LegacyLocaleCode(value)
        override fun put(bundle: Bundle, key: String, value: LegacyLocaleCode?) { value?.let { bundle.putString(key, it.value) } }
        override fun serializeAsValue(value: LegacyLocaleCode?): String = value?.value ?: ""
    }

    /**
     * Wraps CatalogFolderId with the same get/put/parse/serialize pattern as the other
     * non-nullable adapters.
     */
    val catalogFolderIdNavType = object : NavType<CatalogFolderId>(isNullableAllowed = false) {
        override fun get(bundle: Bundle, key: String): CatalogFolderId? = bundle.getString(key)?.let { CatalogFolderId(it) }
        override fun parseValue(value: String): CatalogFolderId = CatalogFolderId(value)
        override fun put(bundle: Bundle, key: String, value: CatalogFolderId) = bundle.putString(key, value.value)
        override fun serializeAsValue(value: CatalogFolderId): String = value.value
    }

    /**
     * The publication id follows the nullable pattern: blank text is null, and null is written to
     * routes as "".
     */
    val publicationIdNullableNavType = object : NavType<PublicationId?>(isNullableAllowed = true) {
        override fun get(bundle: Bundle, key: String): PublicationId? = bundle.getString(key)?.let { PublicationId(it) }
        override fun parseValue(value: String): PublicationId? = if (value.isBlank()) null else PublicationId(value)
        override fun put(bundle: Bundle, key: String, value: PublicationId?) { value?.let { bundle.putString(key, it.value) } }
        override fun serializeAsValue(value: PublicationId?): String = value?.value ?: ""
    }

    /**
     * The share key passes through as opaque text, and nothing here checks its format. Only blank
     * text is treated as absent.
     */
    val playlistShareKeyNullableNavType = object : NavType<PlaylistShareKey?>(isNullableAllowed = true) {
        override fun get(bundle: Bundle, key: String): PlaylistShareKey? = bundle.getString(key)?.let { PlaylistShareKey(it) }
        override fun parseValue(value: String): PlaylistShareKey? = if (value.isBlank()) null else PlaylistShareKey(value)
        override fun put(bundle: Bundle, key: String, value: PlaylistShareKey?) { value?.let { bundle.putString(key, it.value) } }
        override fun serializeAsValue(value: PlaylistShareKey?): String = value?.value ?: ""
    }

    /**
     * Same non-nullable pattern, applied to TopicId.
     */
    val topicIdNavType = object : NavType<TopicId>(isNullableAllowed = false) {
        override fun get(bundle: Bundle, key: String): TopicId? = bundle.getString(key)?.let { TopicId(it) }
        override fun parseValue(value: String): TopicId = TopicId(value)
        override fun put(bundle: Bundle, key: String, value: TopicId) = bundle.putString(key, value.value)
        override fun serializeAsValue(value: TopicId): String = value.value
    }

    /**
     * Same nullable pattern, applied to TopicId.
     */
    val topicIdNullableNavType = object : NavType<TopicId?>(isNullableAllowed = true) {
        override fun get(bundle: Bundle, key: String): TopicId? = bundle.getString(key)?.let { TopicId(it) }
        override fun parseValue(value: String): TopicId? = if (value.isBlank()) null else TopicId(value)
        override fun put(bundle: Bundle, key: String, value: TopicId?) { value?.let { bundle.putString(key, it.value) } }
        override fun serializeAsValue(value: TopicId?): String = value?.value ?: ""
    }

    /**
     * Stores a list of document ids as one string, joined by U+241E.
     */
    val listDocumentIdNullableNavType = object : NavType<List<DocumentId>?>(isNullableAllowed = true) {
        override fun parseValue(value: String): List<DocumentId>? = if (value.isBlank()) null else value.split("\u241e").map { DocumentId(it) }
        // Reuses parseValue, so the bundle form and the route form share the same split and blank
        // rules.
        override fun get(bundle: Bundle, key: String): List<DocumentId>? = bundle.getString(key)?.let { parseValue(it) }
        // Joins with the same separator and mapping as serializeAsValue, so the stored string is
        // exactly the route text for the same list.
        override fun put(bundle: Bundle, key: String, value: List<DocumentId>?) { value?.let { bundle.putString(key, it.joinToString("\u241e", transform = { id -> id.value })) } }
        override fun serializeAsValue(value: List<DocumentId>?): String = value?.joinToString("\u241e", transform = { it.value }) ?: ""
    }

    /**
     * Same non-nullable pattern, applied to DocumentId.
     */
    val documentIdNavType = object : NavType<DocumentId>(isNullableAllowed = false) {
        override fun get(bundle: Bundle, key: String): DocumentId? = bundle.getString(key)?.let { DocumentId(it) }
        override fun parseValue(value: String): DocumentId = DocumentId(value)
        override fun put(bundle: Bundle, key: String, value: DocumentId) = bundle.putString(key, value.value)
        override fun serializeAsValue(value: DocumentId): String = value.value
    }

    /**
     * Same nullable pattern, applied to DocumentId; blank route text becomes null.
     */
    val documentIdNullableNavType = object : NavType<DocumentId?>(isNullableAllowed = true) {
        override fun get(bundle: Bundle, key: String): DocumentId? = bundle.getString(key)?.let { DocumentId(it) }
        override fun parseValue(value: String): DocumentId? = if (value.isBlank()) null else DocumentId(value)
        override fun put(bundle: Bundle, key: String, value: DocumentId?) { value?.let { bundle.putString(key, it.value) } }
        override fun serializeAsValue(value: DocumentId?): String = value?.value ?: ""
    }

    /**
     * The enum travels by constant name rather than ordinal, so reordering the constants leaves
     * stored and routed values valid.
     */
    val documentMediaTypeNullableNavType = object : NavType<DocumentMediaType?>(isNullableAllowed = true) {
        // Unlike parseValue, get has no blank check. Here valueOf receives whatever string is
        // stored, and any stored string that is not an exact constant name throws.
        override fun get(bundle: Bundle, key: String): DocumentMediaType? = bundle.getString(key)?.let { DocumentMediaType.valueOf(it) }
        // Blank text parses to null; other text uses `valueOf`, which throws IllegalArgumentException
        // for any string that is not an exact constant name. Renaming a constant therefore breaks
        // routes that still hold the old name.
        override fun parseValue(value: String): DocumentMediaType? = if (value.isBlank()) null else DocumentMediaType.valueOf(value)
        // Stores the constant's name, which is the same text serializeAsValue produces, so get and
        // parseValue decode both forms the same way.
        override fun put(bundle: Bundle, key: String, value: DocumentMediaType?) { value?.let { bundle.putString(key, it.name) } }
        // Null becomes "", which parseValue maps back to null before it reaches valueOf.
        override fun serializeAsValue(value: DocumentMediaType?): String = value?.name ?: ""
    }
}
