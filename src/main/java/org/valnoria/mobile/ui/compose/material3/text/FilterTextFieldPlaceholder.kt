package org.valnoria.mobile.ui.compose.material3.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shows [value] as text, padded at the end by the search bar icon offset.
 */
public class FilterTextFieldPlaceholder(
    private val value: String,
    private val searchBarIconOffsetX: Float,
) : @Composable () -> Unit {
    /**
     * The end padding uses the icon offset in dp, so 4f gives 4.dp. Compose padding rejects
     * negative values, so a negative offset fails here.
     */
    @Composable
    override fun invoke() {
        Text(
            text = value,
            modifier = Modifier.padding(end = (searchBarIconOffsetX).dp)
        )
    }
}
