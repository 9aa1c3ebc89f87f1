package org.valnoria.ldsmusic.domain

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Placeholder strings for values that are absent. Every UNKNOWN_* constant is the same "-", so an
 * unknown title, id or URI cannot be told apart by value alone. Callers should compare against
 * these constants rather than literal strings.
 */
val UNKNOWN_ISO_LOCALE = IsoLocale("-")
const val UNKNOWN_ISO_LOCALE_NAME = "-"
/**
 * The ISO locale and the legacy code for English are both "eng". Changing one does not change
 * the other.
 */
private val ENG_ISO_LOCALE = IsoLocale("eng")
val ENG_LEGACY_CODE = LegacyLocaleCode("eng")
val UNKNOWN_LEGACY_CODE = LegacyLocaleCode("-")
val UNKNOWN_PUBLICATION_ID = PublicationId("-")
/**
 * The constants without a public declaration cannot be reached from outside this file.
 */
private val UNKNOWN_MEDIA_SESSION_ID = MediaSessionId("-")
val UNKNOWN_PLAYLIST_ID = PlaylistId("-")
val UNKNOWN_DOCUMENT_ID = DocumentId("-")
private val UNKNOWN_TOPIC_ID = TopicId("-")
val UNKNOWN_ASSET_ID = AssetId("-")
private val UNKNOWN_CATALOG_FOLDER_ITEM_ID = CatalogFolderItemId("-")
private val UNKNOWN_SOURCE_ID = SourceId("-")
private val UNKNOWN_FOLDER_ID = CatalogFolderId("-")
const val UNKNOWN_TITLE = "-"
private val UNKNOWN_TOPIC_NAME = TopicName("-")
val UNKNOWN_DOCUMENT_TITLE = DocumentTitle("-")
private const val UNKNOWN_TITLE_SHORT = "-"
private val UNKNOWN_SOURCE_NAME = SourceName("-")
private val UNKNOWN_PUBLICATION_DOCUMENT_NUMBER = PublicationDocumentNumber("-")
val UNKNOWN_SOURCE_URI = SourceUri("-")
private val UNKNOWN_DESTINATION_URI = DestinationUri("-")
val UNKNOWN_PUBLICATION_NAME = PublicationName("-")
private val UNKNOWN_PUBLICATION_NAME_LONG = PublicationNameLong("-")
val UNKNOWN_LANGUAGE_NAME = LanguageName("-")

/**
 * Each value class wraps the catalog's or the user data's stored text and serializes as that
 * bare string, with no wrapper object; it keeps one kind of id or name apart from another in
 * signatures.
 */
@JvmInline
@Serializable
value class DocumentId(val value: String)

@JvmInline
@Serializable
value class PublicationId(val value: String)

@JvmInline
@Serializable
value class PublicationDocumentNumber(val value: String)

@JvmInline
@Serializable
value class CatalogFolderId(val value: String)

@JvmInline
@Serializable
value class CatalogFolderItemId(val value: String)

@JvmInline
@Serializable
value class SourceId(val value: String)

@JvmInline
@Serializable
value class AssetId(val value: String)

@JvmInline
@Serializable
value class SourceUri(val value: String)

@JvmInline
@Serializable
value class DestinationUri(val value: String)

@JvmInline
@Serializable
value class Title(val value: String)

@JvmInline
@Serializable
value class DocumentTitle(val value: String)

@JvmInline
@Serializable
value class TopicTitle(val value: String)

@JvmInline
@Serializable
value class TopicName(val value: String)

@JvmInline
@Serializable
value class SourceName(val value: String)

@JvmInline
@Serializable
value class PublicationName(val value: String)

@JvmInline
@Serializable
value class PublicationNameLong(val value: String)

@JvmInline
@Serializable
value class PlaylistTitle(val value: String)

@JvmInline
@Serializable
value class Subtitle(val value: String)

@JvmInline
@Serializable
value class IsoLocale(val value: String)

@JvmInline
@Serializable
value class IsoLocaleName(val value: String)
