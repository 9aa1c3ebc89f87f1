/*
 * Checks how FilterChipsUseCase rechecks chips in chipItemsFlow when one is picked. Options and
 * their category chip exclude each other, and the category comes back once no option is checked.
 */
package org.valnoria.ldsmusic.domain.filterchips

import org.junit.Assert.assertEquals
import org.junit.Test
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem

class FilterChipsUseCaseTest {
    /**
     * An empty anonymous subclass, so the base class's own chip logic is what runs.
     */
    private val useCase = object : FilterChipsUseCase() {}

    /**
     * The list must be set before these helpers run, since they use !! on the flow's value. The
     * Category chip counts as a Selectable here, under its label All audio, while the Divider is
     * filtered out.
     */
    private fun checked() = useCase.chipItemsFlow.value!!
        .filterIsInstance<ChipItem.Selectable>()
        .filter { it.checked }
        .map { it.text }

    private fun chip(text: String) = useCase.chipItemsFlow.value!!
        .filterIsInstance<ChipItem.Selectable>()
        .first { it.text == text }

    @Test
    fun pickingOptionsUnchecksTheCategoryAndUncheckingTheLastChecksItAgain() {
        useCase.chipItemsFlow.value = listOf(
            ChipItem.Category("Audio", "All audio", checked = true),
            ChipItem.Selectable("Vocal"),
            ChipItem.Divider,
            ChipItem.Selectable("Piano"),
        )

        useCase.onFilterOptionSelected(chip("Vocal"))
        useCase.onFilterOptionSelected(chip("Piano"))
        assertEquals(listOf("Vocal", "Piano"), checked())
        assertEquals(listOf("Vocal", "Piano"), useCase.selectedChipItems().map { it.text })

        // Unchecking Vocal still leaves Piano checked. Only unchecking Piano, the last option,
        // turns the category back on.
        useCase.onFilterOptionSelected(chip("Vocal"))
        useCase.onFilterOptionSelected(chip("Piano"))
        assertEquals(listOf("All audio"), checked())
    }

    @Test
    fun pickingTheCategoryClearsEveryOption() {
        useCase.chipItemsFlow.value = listOf(
            ChipItem.Category("Audio", "All audio"),
            ChipItem.Selectable("Vocal", checked = true),
            ChipItem.Selectable("Piano", checked = true),
        )

        useCase.onFilterOptionSelected(chip("All audio"))

        assertEquals(listOf("All audio"), checked())
    }
}
