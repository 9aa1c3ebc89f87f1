/*
 * Resolves a per-language catalog database through CatalogDatabaseRepository and queries its
 * document, media, folder item, topic and publication DAOs. When a language has no database,
 * methods return empty lists, null, or flows of an empty or null value. Folder items are walked
 * recursively down to publications. A publication's song list comes from getPublicationFlow, which
 * queries again each time appDataRepository's audio downloads flow emits. getDocumentViewsFlow
 * then narrows that list by media types and topics. appDataRepository is field-injected, so it
 * must be set before any publication flow is built or collected.
 */
package org.valnoria.ldsmusic.model.repository

import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import androidx.sqlite.db.SimpleSQLiteQuery
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.valnoria.ldsmusic.domain.CatalogFolderId
import org.valnoria.mobile.data.ImageAssetId
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.domain.UNKNOWN_TITLE
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.db.catalog.type.PublicationIndexType
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentTopic
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.domain.TopicName
import org.valnoria.ldsmusic.domain.UNKNOWN_DOCUMENT_TITLE
import org.valnoria.ldsmusic.domain.UNKNOWN_PUBLICATION_NAME
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabase
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemDao
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentDao
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMediaDao
import org.valnoria.ldsmusic.model.db.catalog.publication.PublicationDao
import org.valnoria.ldsmusic.model.db.catalog.topic.Topic
import org.valnoria.ldsmusic.model.db.catalog.topic.TopicDao
import org.valnoria.ldsmusic.model.db.catalog.type.CatalogFolderItemType
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.types.SongListSortType
import org.valnoria.ldsmusic.model.db.util.sqlEncode
import org.valnoria.ldsmusic.model.db.util.wrapQuery

/**
 * Each method looks up its database anew through catalogDatabase using the language code it is
 * given; this class keeps no database or DAO state of its own.
 */
class CatalogRepository(
    private val catalogDatabaseRepository: CatalogDatabaseRepository,
) {

    /**
     * Only getPublicationFlow reads this field, and getAllContentFromFolders and
     * getDocumentViewsFlow reach it through that method. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appDataRepository: AppDataRepository

    // Falls back to -1 when there is no database or no stored version
    suspend fun getVersion(lang: String): Long = (catalogDatabase(lang)?.metadataDao()?.findValueByKey() ?: "-1").toLong()

    /**
     * A null result stays null through the nullable cast, but a non-null database of another type
     * would throw ClassCastException here.
     */
    fun catalogDatabase(lang: String): CatalogDatabase? = catalogDatabaseRepository.getDatabase(lang) as CatalogDatabase?

    fun documentDao(lang: String): DocumentDao? = catalogDatabase(lang)?.documentDao()

    /**
     * A null publicationId or a missing database gives an empty list. The empty list passed last
     * means no song is marked as downloaded.
     */
    suspend fun getAllDocuments(lang: String, publicationId: String?) =
        publicationId?.let { documentDao(lang)?.findAllDocumentViewsOrderByPosition(PublicationId(it), emptyList()) } ?: emptyList()

    // Searches every publication of the language for the keyword, ranked by relevance
    suspend fun getAllDocumentViews(lang: String, keyword: String?) =
        documentDao(lang)?.findAllDocumentViewsSortByRelevance(null, keyword.orEmpty(), emptyList())
            ?: emptyList()

    fun documentMediaDao(lang: String): DocumentMediaDao? = catalogDatabase(lang)?.documentMediaDao()

    /**
     * Builds one placeholder per URI, joined with the default ", " separator, and binds the URIs
     * in the same order. For example, two URIs give "url IN (?, ?)" with the two strings as
     * arguments.
     */
    suspend fun getAllMxlDocumentMediaByUris(lang: String, mxlUris: List<String>): List<DocumentMedia> =
        documentMediaDao(lang)?.getDefaultDocumentMedia(
            SimpleSQLiteQuery(
                "SELECT * FROM DocumentMedia WHERE mediaType = 'MXL' AND url IN (${mxlUris.joinToString { "?" }})",
                mxlUris.toTypedArray(),
            )
        ) ?: emptyList()

    /**
     * Private lookup shared by all the folder-item methods below.
     */
    private fun catalogFolderItemDao(lang: String): CatalogFolderItemDao? = catalogDatabase(lang)?.catalogFolderItemDao()

    /**
     * With no database this still emits one empty list, so collectors get a value instead of
     * waiting.
     */
    fun getCompositeImageRenditionsFlow(lang: String, catalogFolderId: String) =
        catalogFolderItemDao(lang)?.findImageRenditionsFlow(CatalogFolderId(catalogFolderId)) ?: flowOf(emptyList())

    /**
     * Same fallback as the renditions flow: a single empty list when the language has no database.
     */
    fun getCompositeImageAssetsFlow(lang: String, catalogFolderId: String) =
        catalogFolderItemDao(lang)?.getCompositeImageAssetsFlow(CatalogFolderId(catalogFolderId)) ?: flowOf(emptyList())

    /**
     * Returns only the direct children of the folder. getAllContentFromFolders and
     * getAllPublicationIdsInFolders call it repeatedly to go deeper.
     */
    suspend fun getAllCatalogFolderItems(lang: String, catalogFolderId: String): List<CatalogFolderItemView> =
        catalogFolderItemDao(lang)?.findAllCatalogFolderItemView(CatalogFolderId(catalogFolderId)) ?: emptyList()

    /**
     * This is the observable form of getAllCatalogFolderItems, and it falls back to a single empty
     * list in the same way.
     */
    fun getAllCatalogFolderItemsFlow(lang: String, catalogFolderId: String): Flow<List<CatalogFolderItemView>> =
        catalogFolderItemDao(lang)?.findAllByCatalogFolderIdViewFlow(CatalogFolderId(catalogFolderId)) ?: flowOf(emptyList())

    /**
     * Library root items for the language, or one empty list when there is no database.
     */
    fun getAllLibraryCatalogFolderItemViewsFlow(lang: String): Flow<List<CatalogFolderItemView>> =
        catalogFolderItemDao(lang)?.findAllLibraryCatalogFolderItemViewsFlow() ?: flowOf(emptyList())

    /**
     * Results are concatenated depth-first in folder item order. The filter and sort are applied
     * within each publication, not across the merged list.
     */
    suspend fun getAllContentFromFolders(
        lang: String,
        catalogFolderItemView: CatalogFolderItemView,
        filterText: String,
        songListSortType: SongListSortType,
    ): List<DocumentView> = buildList {
        // first() takes a single snapshot of the publication flow, with download marks as of the
        // moment of the call, so this suspend call does not keep observing.
        if (catalogFolderItemView.catalogFolderItemType == CatalogFolderItemType.PUBLICATION) {
            addAll(
                getPublicationFlow(
                    lang,
                    PublicationId(catalogFolderItemView.catalogFolderItemId.value),
                    filterText,
                    songListSortType
                ).first()
            )
        } else {
            // Folders are walked recursively until publications are reached
            getAllCatalogFolderItems(lang, catalogFolderItemView.catalogFolderItemId.value)
                .forEach {
                    // Recursion ends at publication items. A folder with no children adds nothing.
                    addAll(getAllContentFromFolders(lang, it, filterText, songListSortType))
                }
        }
    }

    /**
     * Depth-first, in folder item order. A publication reachable through several folders is added
     * once for each path, because nothing removes duplicates.
     */
    suspend fun getAllPublicationIdsInFolders(
        lang: String,
        catalogFolderItemViews: List<CatalogFolderItemView>,
    ): List<PublicationId> = buildList {
        // Each item is either a publication id to keep or a folder to expand through
        // getAllCatalogFolderItems.
        catalogFolderItemViews.forEach {
            if (it.catalogFolderItemType == CatalogFolderItemType.PUBLICATION) {
                add(PublicationId(it.catalogFolderItemId.value))
            } else {
                addAll(
                    getAllPublicationIdsInFolders(lang, getAllCatalogFolderItems(lang, it.catalogFolderItemId.value))
                )
            }
        }
    }

    /**
     * Returns null when the language has no database.
     */
    suspend fun getDocument(lang: String, documentId: DocumentId) =
        documentDao(lang)?.getDocument(documentId)

    /**
     * Returns null when there is no database or the document has no media of that type.
     */
    suspend fun findDocument(lang: String, documentId: DocumentId, mediaType: DocumentMediaType): DocumentMedia? =
        documentMediaDao(lang)?.findDocument(documentId, mediaType)

    /**
     * Empty when the language has no database.
     */
    suspend fun getDocumentMedia(lang: String, documentId: DocumentId): List<DocumentMedia> =
        documentMediaDao(lang)?.findAllMedia(documentId) ?: emptyList()

    suspend fun getDocumentMediaAudioTypes(lang: String, documentId: DocumentId) =
        documentMediaDao(lang)?.findAllAudioTypes(documentId)

    suspend fun getDocumentMediaTypes(lang: String, documentId: DocumentId) =
        documentMediaDao(lang)?.findAllMediaTypes(documentId)

    private fun documentTopicDao(lang: String): TopicDao? = catalogDatabase(lang)?.topicDao()

    /**
     * Same query as the String-keyed getAllDocuments: by position, with nothing marked as
     * downloaded.
     */
    suspend fun findAllDocumentsByPublicationId(lang: String, publicationId: PublicationId?) =
        publicationId?.let { documentDao(lang)?.findAllDocumentViewsOrderByPosition(it, emptyList()) } ?: emptyList()

    /**
     * A null documentIds list is passed as an empty list, and the result is null only when there
     * is no database.
     */
    suspend fun findAllAudioTypesByDocumentIds(lang: String, documentIds: List<DocumentId>?): List<DocumentMediaType>? =
        documentMediaDao(lang)?.findAllAudioTypes(documentIds.orEmpty())

    /**
     * documentId, the type names and their ranks are passed as bound arguments.
     */
    suspend fun getDefaultDocumentMedia(
        lang: String,
        documentId: DocumentId?,
        mediaSortOrder: List<DocumentMediaType>,
    ): DocumentMedia? {
        // Media types are ranked by their position in mediaSortOrder
        val mediaList =
            documentMediaDao(lang)?.getDefaultDocumentMedia(
                SimpleSQLiteQuery(
                    """
                SELECT * FROM DocumentMedia
                    WHERE documentId = ? AND
                        mediaType IN (${mediaSortOrder.joinToString { "?" }})
                    ORDER BY ${
                        mediaSortOrder.joinToString(
                            prefix = "CASE mediaType\n",
                            separator = "\n",
                            postfix = "\nEND"
                        ) { "WHEN ? THEN ?" }
                    }
            """,
                    (listOf<Any?>(documentId?.value) + mediaSortOrder.map { it.name } +
                        mediaSortOrder.flatMapIndexed { index, type -> listOf(type.name, index) }).toTypedArray()
                )
            )
        // Example: mediaSortOrder [X, Y] yields "mediaType IN (?, ?)" and "CASE mediaType WHEN ?
        // THEN ? WHEN ? THEN ? END". The bound arguments are [documentId, "X", "Y", "X", 0, "Y",
        // 1], so X rows sort before Y rows. The first row is the best-ranked media, and the result
        // is null when nothing matches or there is no database.
        return mediaList?.firstOrNull()
    }

    suspend fun getDocumentAudioMetaDataItem(lang: String, documentId: DocumentId) =
        documentMediaDao(lang)?.findAllAudio(documentId)

    /**
     * Falls back to UNKNOWN_PUBLICATION_NAME when there is no database or no publication name is
     * found.
     */
    suspend fun getDocumentSubTitle(lang: String, documentId: DocumentId): String = documentDao(lang)?.findPublicationName(documentId)?.value
        ?: UNKNOWN_PUBLICATION_NAME.value

    /**
     * Falls back to UNKNOWN_DOCUMENT_TITLE in the same two cases.
     */
    suspend fun getDocumentTitle(lang: String, documentId: DocumentId): String = documentDao(lang)?.findDocumentTitle(documentId)?.value
        ?: UNKNOWN_DOCUMENT_TITLE.value

    /**
     * The flow completes without emitting when there is no database or no title, so first() on it
     * would throw NoSuchElementException.
     */
    fun getTopicTitleFlow(lang: String, topicId: TopicId): Flow<Title> = flow {
        // The query runs once per collection, and the flow does not observe later changes.
        documentDao(lang)?.findTopicTitle(topicId)?.let { emit(it) }
    }

    /**
     * Returns null when there is no database for locale.value or no topic with that id.
     */
    suspend fun topicById(locale: LegacyLocaleCode, topicId: TopicId): Topic? = documentTopicDao(locale.value)?.findTopicById(topicId)

    /**
     * The cold flow runs topicById on each collection and emits exactly one value, which may be
     * null.
     */
    fun topicByIdFlow(locale: LegacyLocaleCode, topicId: TopicId): Flow<Topic?> = flow { emit(topicById(locale, topicId)) }

    /**
     * Empty when there is no database.
     */
    suspend fun getDocumentIdsByTopic(locale: LegacyLocaleCode, topicId: TopicId): List<DocumentId> =
        documentTopicDao(locale.value)?.findDocumentIdsByTopicId(topicId) ?: emptyList()

    /**
     * The topic's songs, one row per publication a song is in, in publication position order.
     */
    suspend fun getAllDocuments(lang: String, topicId: TopicId): List<DocumentTopic> =
        documentDao(lang)?.findAllDocumentTopics(topicId) ?: emptyList()

    /**
     * A query that is blank after sqlEncode lists all topics. Otherwise the wrapped query is
     * passed to the filtering overload.
     */
    suspend fun getAllTopicsByLang(lang: String, query: String?): List<Topic> {
        val encodedQuery = query.sqlEncode()
        return (
            when {
                // Both branches fall back to an empty list when the language has no database.
                encodedQuery.isBlank() -> documentTopicDao(lang)?.findAllTopics()
                else -> documentTopicDao(lang)?.findAllTopics(encodedQuery.wrapQuery())
            } ?: emptyList()
            ).map {
            // Each topic name gets its first character uppercased, so "faith" becomes "Faith". An
            // empty name stays empty, because takeIf skips it and the elvis operator returns the
            // original.
            val name = it.name.value
            it.copy(
                name = TopicName(name.takeIf { name.isNotEmpty() }?.replaceFirstChar { char -> char.uppercase() } ?: name))
        }
    }

    /**
     * Returns 0 when the language has no database.
     */
    suspend fun documentTopicCount(lang: String, documentId: DocumentId, topicIds: ArrayList<TopicId>): Int =
        documentTopicDao(lang)?.documentTopicCount(documentId, topicIds) ?: 0

    /**
     * Returns null, not an empty list, when there is no database.
     */
    suspend fun getAllTopicsForDocuments(lang: String, documentIds: List<DocumentId>): List<Topic>? =
        documentTopicDao(lang)?.findAllTopicsForDocuments(documentIds)

    /**
     * Each emission of the downloads flow triggers a fresh query, and the downloaded document ids
     * are passed down as the mark list. Building the flow reads appDataRepository right away, so
     * the field must already be injected.
     */
    fun getPublicationFlow(
        locale: String,
        publicationId: PublicationId,
        filterText: String,
        sortType: SongListSortType,
    ) =
        appDataRepository.audioDownloadsFlow().map { audioDownloads ->
            findAllPublicationDocuments(locale, publicationId, filterText, sortType, audioDownloads.map { it.documentId })
        }

    /**
     * A filter of digits lists the songs whose number starts with it; any other filter text is a
     * full-text search ranked by relevance. Without a filter the songs come by number (position)
     * or by title. documentIds marks the songs shown as downloaded.
     */
    private suspend fun findAllPublicationDocuments(
        lang: String,
        publicationId: PublicationId,
        filterText: String,
        sortType: SongListSortType,
        documentIds: List<DocumentId>,
    ): List<DocumentView> {
        // Without a database no branch can run, so the result is an empty list.
        val documentDao = documentDao(lang) ?: return emptyList()
        // Branch order matters: the digit test must come before the general text test, or numbers
        // would go to the relevance search. A whitespace-only filter is blank and falls through to
        // the sort type.
        return when {
            // The trimmed text decides the branch. "12 " becomes "12" and filters by number, while
            // "12a" goes to the relevance search.
            filterText.isNotBlank() && filterText.trim().all { it.isDigit() } ->
                documentDao.findAllDocumentViewsFilteredByNumber(publicationId, filterText.trim(), documentIds)
            filterText.isNotBlank() -> documentDao.findAllDocumentViewsSortByRelevance(publicationId, filterText.trim(), documentIds)
            // Any sort type other than ALPHA uses position order.
            sortType == SongListSortType.ALPHA -> documentDao.findAllDocumentViewsOrderByTitle(publicationId, documentIds)
            else -> documentDao.findAllDocumentViewsOrderByPosition(publicationId, documentIds)
        }
    }

    /**
     * The song list of a publication (see getPublicationFlow), kept to the songs that have one of
     * the selected audio types, one of the selected features (visual media types) and one of the
     * selected topics. An empty selection does not filter.
     */
    fun getDocumentViewsFlow(
        iso3Lang: String,
        publicationId: PublicationId,
        searchQuery: String,
        songListSortType: SongListSortType,
        selectedAudioTypes: List<DocumentMediaType>,
        selectedFeatures: List<DocumentMediaType>,
        selectedTopics: List<TopicId>,
    ): Flow<List<DocumentView>> = getPublicationFlow(iso3Lang, publicationId, searchQuery, songListSortType).map { views ->
        var ids = views.map { it.id }
        // Each active filter narrows the ids left by the one before. With no database, orEmpty
        // gives an empty list, so every song is dropped once any selection is made.
        if (selectedAudioTypes.isNotEmpty()) {
            ids = documentMediaDao(iso3Lang)?.filterDocumentIdsByMediaTypes(ids, selectedAudioTypes).orEmpty()
        }
        // The feature filter uses the same DAO call as the audio filter, applied to the ids that
        // remain after it.
        if (selectedFeatures.isNotEmpty()) {
            ids = documentMediaDao(iso3Lang)?.filterDocumentIdsByMediaTypes(ids, selectedFeatures).orEmpty()
        }
        // The topic filter runs last, on whatever ids the media filters kept.
        if (selectedTopics.isNotEmpty()) {
            ids = documentTopicDao(iso3Lang)?.filterDocumentIdsByTopicIds(ids, selectedTopics).orEmpty()
        }
        // A set makes each membership test cheap, and filtering views rather than mapping ids
        // keeps the original order and download marks.
        val kept = ids.toSet()
        views.filter { it.id in kept }
    }

    /**
     * With no database or no such publication this emits UNKNOWN_TITLE.
     */
    fun getPublicationTitleFlow(iso3Lang: String, publicationId: PublicationId): Flow<Title> =
        (publicationDao(iso3Lang)?.findTitleFlow(publicationId) ?: flowOf(null)).map { it ?: Title(UNKNOWN_TITLE) }

    /**
     * Emits a single null when the language has no database.
     */
    fun getPublicationIndexTypeFlow(iso3Lang: String, publicationId: PublicationId): Flow<PublicationIndexType?> =
        documentDao(iso3Lang)?.findPublicationIndexTypeFlow(publicationId) ?: flowOf(null)

    /**
     * Emits a single null when the language has no database, just like the index type flow.
     */
    fun getPublicationImageAssetIdFlow(iso3Lang: String, publicationId: PublicationId): Flow<ImageAssetId?> =
        publicationDao(iso3Lang)?.getImageAssetId(publicationId) ?: flowOf(null)

    /**
     * Private lookup used by the publication title, image and lookup methods.
     */
    private fun publicationDao(lang: String): PublicationDao? = catalogDatabase(lang)?.publicationDao()

    /**
     * Looks up a publication by one of its document ids, and returns null when there is no
     * database.
     */
    suspend fun getPublication(lang: String, documentId: DocumentId) =
        publicationDao(lang)?.getPublication(documentId)

    /**
     * Returns the document's number within its publication as a string, or null when there is no
     * database or no number.
     */
    suspend fun getPublicationDocumentNumber(lang: String, documentId: DocumentId): String? =
        documentDao(lang)?.findPublicationDocumentNumber(documentId)?.value

}
