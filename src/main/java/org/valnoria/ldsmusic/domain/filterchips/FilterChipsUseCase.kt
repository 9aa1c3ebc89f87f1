/*
 * Holds the filter chip list in a state flow and applies the selection rules when a chip is
 * tapped. Subclasses fill chipItemsFlow and can turn media types into chip options with
 * toMediaChipOptions. While the flow is null, no chip counts as selected and taps are ignored.
 * Tapping the category chip clears every other chip, and toggling any other chip rechecks the
 * category chip only when nothing else is left checked. Readers get the checked chips, or just
 * their media options, from the flow's current value.
 */
package org.valnoria.ldsmusic.domain.filterchips

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.ldsmusic.ui.widget.filter.options.MediaChipOption

abstract class FilterChipsUseCase {
    val chipItemsFlow = MutableStateFlow<List<ChipItem>?>(null)

    /**
     * Media types with no matching chip option fall to the else branch and are dropped, so the
     * result can be shorter than the input.
     */
    protected fun List<DocumentMediaType>.toMediaChipOptions(): List<MediaChipOption> = this@toMediaChipOptions.mapNotNull {
        when (it) {
            DocumentMediaType.MOBILE_PDF -> MediaChipOption.FEATURES_SHEET_MUSIC
            DocumentMediaType.MXL -> MediaChipOption.FEATURES_INTERACTIVE
            DocumentMediaType.VIDEO -> MediaChipOption.FEATURES_VIDEO
            DocumentMediaType.AUDIO_VOCAL -> MediaChipOption.AUDIO_VOCAL
            DocumentMediaType.AUDIO_VOCAL_YOUTH -> MediaChipOption.AUDIO_VOCAL_YOUTH
            DocumentMediaType.AUDIO_VOCAL_CHILDREN -> MediaChipOption.AUDIO_VOCAL_CHILDREN
            DocumentMediaType.AUDIO_VOCAL_FAMILY -> MediaChipOption.AUDIO_VOCAL_FAMILY
            DocumentMediaType.AUDIO_VOCAL_CONGREGATION -> MediaChipOption.AUDIO_VOCAL_CONGREGATION
            DocumentMediaType.AUDIO_INSTRUMENTAL -> MediaChipOption.AUDIO_INSTRUMENTAL
            DocumentMediaType.AUDIO_ACCOMPANIMENT -> MediaChipOption.AUDIO_ACCOMPANIMENT
            DocumentMediaType.AUDIO_ACCOMPANIMENT_GUITAR -> MediaChipOption.AUDIO_ACCOMPANIMENT_GUITAR
            else -> null
        }
    }

    /**
     * Reads the flow's value once; items that are not Selectable never count as selected.
     */
    fun selectedChipItems(): List<ChipItem.Selectable> {
        val chipItems = chipItemsFlow.value
        if (chipItems != null) {
            return chipItems
                .filterIsInstance<ChipItem.Selectable>()
                .filter { it.checked }
        }
        return emptyList()
    }

    /**
     * Keeps only checked chips whose item is a MediaChipOption; other checked chips are left out.
     */
    val selectedMediaChipOptions
        get() = selectedChipItems().mapNotNull { it.item as? MediaChipOption }

    fun onFilterOptionSelected(selectedChip: ChipItem.Selectable) {
        chipItemsFlow.update {
            // This return leaves onFilterOptionSelected itself, so a null list is never replaced.
            it ?: return
            it.toMutableList().apply {
                if (selectedChip is ChipItem.Category) {
                    // A category chip that is already checked stays checked, so tapping it again
                    // changes nothing. Otherwise the loop walks a copy because replace writes into
                    // this list while it runs. It skips category chips and unchecks every other
                    // selectable chip.
                    if (!selectedChip.checked) {
                        // Selecting the category clears every other chip
                        ArrayList(this)
                            .filterIsInstance<ChipItem.Selectable>()
                            .forEach {
                                (it as? ChipItem.Category)?.also {
                                } ?: replace(it, it.copy(checked = false))
                            }

                        replace(selectedChip, selectedChip.copy(checked = true))
                    }
                    return@apply
                }

                val newSelectedChip = selectedChip.copy(checked = !selectedChip.checked)
                replace(selectedChip, newSelectedChip)
                // Example: the category is checked and another chip is tapped on, which gives two
                // checked items, so the category is unchecked. Unchecking the last chip while the
                // category is off gives zero, so the category is rechecked. Only the first
                // category chip is updated.
                filterIsInstance<ChipItem.Category>().firstOrNull()?.also { categoryChip ->
                    val totalChecked = filterIsInstance<ChipItem.Selectable>()
                        .count { it.checked }
                    val newCategoryChip = categoryChip.copy(checked = totalChecked == 0)
                    replace(categoryChip, newCategoryChip)
                }
            }
        }
    }

    /**
     * Finds old by equality, so it must still be in the list; otherwise indexOf gives -1 and set
     * throws. With duplicates, only the first equal item is replaced.
     */
    protected fun MutableList<ChipItem>.replace(
        old: ChipItem.Selectable,
        new: ChipItem.Selectable,
    ) {
        set(indexOf(old), new)
    }
}
