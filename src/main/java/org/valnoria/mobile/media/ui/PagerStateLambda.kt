/*
 * Wraps a Compose State in a no-argument function that reads the state's current value on each
 * call and turns it into one result, such as a list size, lazy list or grid interval content, a
 * built layout item provider, a Boolean, an Offset, or the back stack entries whose destination
 * uses the Compose navigator.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

// classId selects how the state's value is read and converted
private class PagerStateLambda(private val sheetMusicTabs: State<Any>, private val classId: Int) : () -> Any {
    override fun invoke(): Any {
        // Any classId above 6 falls to the back stack filter, and a value of the wrong type for
        // its branch throws ClassCastException.
        return when(classId) {
            0 -> (sheetMusicTabs.value as List<*>).size
            1 -> LazyListIntervalContent(sheetMusicTabs.value as LazyListScope.() -> Unit)
            2 -> LazyGridIntervalContent(sheetMusicTabs.value as LazyGridScope.() -> Unit)
            3 -> (sheetMusicTabs.value as () -> LazyLayoutItemProvider)()
            4 -> (sheetMusicTabs.value as Boolean)
            5 -> Offset((sheetMusicTabs.value as Offset).packedValue)
            6 -> Offset((sheetMusicTabs.value as Offset).packedValue)
            else -> (sheetMusicTabs.value as List<NavBackStackEntry>)
                .filter { it.destination.navigatorName == ComposeNavigator.NAME }
        }
    }
}
