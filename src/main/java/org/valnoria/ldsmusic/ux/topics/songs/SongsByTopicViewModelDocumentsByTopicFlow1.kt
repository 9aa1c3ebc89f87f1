/*
 * Builds the topic's song list by narrowing all of its documents through two filter steps, audio
 * types and then features, and flags the list as loading while it runs.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

// The filter lists are not read here; a change in them only re-runs the query.
internal suspend fun SongsByTopicViewModel.documentsByTopicFlow(
  localeCode: LegacyLocaleCode,
  selectedAudioTypes: List<*>,
  selectedFeatures: List<*>,
): List<DocumentView> {
  // The flag is raised before the repository call and lowered just before returning, so observers
  // see loading for the whole query.
  isPreparingSongList.value = true
  val allDocuments1 = catalogRepository.getAllDocuments(localeCode.value, topicId)
  val allDocumentIds1 = allDocuments1.map { it.documentId }
  val filteredDocumentIds1 =
      audioTypesFilterChipsUseCase.filteredDocumentIds(localeCode.value, allDocumentIds1)
  // The features step gets only the ids left by the audio step, so a song must pass both filters
  // to stay.
  val filteredDocumentIds2 =
      featuresFilterChipsUseCase.filteredDocumentIds(localeCode.value, filteredDocumentIds1)
  // Filtering the full list rather than mapping the ids keeps the repository's order, not the
  // order the use cases return.
  val filteredDocuments1 = allDocuments1.filter { filteredDocumentIds2.contains(it.documentId) }
  val songViews1 = filteredDocuments1.map { topic -> topic.toDocumentView() }
  isPreparingSongList.value = false
  return songViews1
}
