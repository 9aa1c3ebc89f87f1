/*
 * Turns the observed playlist into the list shown on screen. Items are sorted by position, then
 * narrowed by the selected audio types, then by the feature and topic use cases, and finally by
 * the search text. Audio types are read from the view model's audio chip use case, while the
 * features and topics use cases filter the list themselves.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.domain.filterchips.FeaturesFilterChipsUserCase
import org.valnoria.ldsmusic.domain.filterchips.TopicsFilterChipsUseCase
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems
import org.valnoria.ldsmusic.ui.widget.filter.options.MediaChipOption
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.ldsmusic.ui.widget.filter.options.toDocumentMediaTypes

class PlaylistItemsListTransform(
    private val viewModel: PlaylistSongsViewModel,
) {
    suspend operator fun invoke(
        playlistWithItems: PlaylistWithPlaylistItems?,
        searchText: String,
        selectedAudioTypes: List<ChipItem>,
        selectedFeatures: List<ChipItem>,
        selectedTopics: List<ChipItem>,
    ): List<PlaylistItem> {
        val featuresFilterChipsUseCase: FeaturesFilterChipsUserCase = viewModel.featuresFilterChipsUseCase
        val topicsFilterChipsUseCase: TopicsFilterChipsUseCase = viewModel.topicsFilterChipsUseCase
        // A null playlist starts the chain from an empty list.
        return (playlistWithItems?.playlistItems ?: emptyList())
            // Default Sort
            .sortedWith(PlaylistItemPositionComparator())
            // Filter Result
            .let { items ->
                val selectedAudioTypeOptions = viewModel.audioTypesFilterChipsUseCase.selectedChipItems().mapNotNull { it.item as? MediaChipOption }
                // When no audio type chip is selected, this step keeps every item. Selected chips
                // whose item is not a MediaChipOption are ignored.
                if (selectedAudioTypeOptions.isNotEmpty()) {
                    val mediaTypes = selectedAudioTypeOptions.toDocumentMediaTypes()
                    // Once any audio type is selected, items with a null media type are dropped.
                    items
                        .filter { item -> item.documentMediaType?.let { it in mediaTypes } ?: false }
                } else items
            }

            .let { featuresFilterChipsUseCase.filterPlaylistItems(it) }

            .let { topicsFilterChipsUseCase.filterPlaylistItems(it) }

            // Search
            .let {
                if (searchText.isNotBlank())
                    // This is a case-insensitive substring match on the title, so "praise" matches
                    // "Praise to the Man". Blank text, such as only spaces, skips searching.
                    it.filter { it.documentTitle.value.contains(searchText, ignoreCase = true) }
                else it
            }
    }
}
