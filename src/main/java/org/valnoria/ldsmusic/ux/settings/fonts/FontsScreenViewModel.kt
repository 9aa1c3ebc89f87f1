/*
 * Loads every file in the fonts directory as a font family and builds a font-size menu, publishing
 * both through state flows that are bundled into one UI state object. Loading starts once, from
 * the constructor, on the IO dispatcher. Each menu item writes its size back into the size flow.
 */
package org.valnoria.ldsmusic.ux.settings.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okio.FileSystem
import org.valnoria.ldsmusic.inject.ApplicationScope
import org.valnoria.ldsmusic.inject.IoDispatcher
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.mobile.ui.compose.material3.menu.OverflowMenuItem

@HiltViewModel
class FontsScreenViewModel @Inject constructor(
    @ApplicationScope private val applicationScope: CoroutineScope,
    val fileSystem: FileSystem,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    val fileUtil: FileUtil,
) : ViewModel() {

    /**
     * Starts at 20f, which is also one of the menu sizes.
     */
    val fontSizeFlow = MutableStateFlow(20f)
    val fontFamiliesFlow = MutableStateFlow<List<Pair<String, FontFamily>>>(emptyList())
    val overflowMenuFlow = MutableStateFlow<List<OverflowMenuItem.MenuItem>>(emptyList())

    /**
     * Holds these same flow instances, so later writes reach the UI without rebuilding the state.
     */
    val uiState = FontsScreenUiState(fontSizeFlow, fontFamiliesFlow, overflowMenuFlow)

    init {
        // Until this coroutine finishes, the font list and the menu stay empty.
        applicationScope.launch(ioDispatcher) {
            // Each file in the fonts directory becomes its own single-font family, keyed by file name
            fontFamiliesFlow.value =
                fileSystem
                    .list(fileUtil.getDirectory("fonts"))
                    .map { it.name to FontFamily(Font(it.toFile(), weight = FontWeight.Normal)) }

            // Labels use Float.toString, so the 16f item reads "16.0", and tapping it sets
            // fontSizeFlow to 16f.
            overflowMenuFlow.value =
                SIZES.map { size ->
                    OverflowMenuItem.MenuItem(text = { size.toString() }, onClick = { fontSizeFlow.value = size })
                }
        }
    }

    companion object {
        /**
         * The menu shows these sizes in this order.
         */
        val SIZES = listOf(8f, 12f, 16f, 20f, 24f)
    }
}
