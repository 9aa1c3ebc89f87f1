/*
 * Adapts a trailing composable that takes the icon offset as Dp into a no-argument composable
 * lambda; an offset of 4f reaches it as 4.dp.
 */
package org.valnoria.mobile.ui.compose.material3.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Calls [trailing] with the search bar icon offset.
 */
public class FilterTextFieldTrailingIcon(
    private val trailing: @Composable ((Dp) -> Unit),
    private val searchBarIconOffsetX: Float,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        trailing((searchBarIconOffsetX).dp)
    }
}
