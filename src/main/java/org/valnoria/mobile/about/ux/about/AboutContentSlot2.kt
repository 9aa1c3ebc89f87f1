/*
 * Renders one of two composable bodies, chosen by classId, around the shared showInfoDialog state.
 * With classId 0 it draws an icon button in a row scope, and tapping the button writes true into
 * the state. Any other classId draws a bottom-sheet column whose title and body come from the
 * state, cast to MediaLibraryBottomSheetUiData.
 */
package org.valnoria.mobile.about.ux.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Alignment
import org.valnoria.media.ux.mediaplayer.MediaLibraryBottomSheetUiData

@Suppress("ktlint", "ACCIDENTAL_OVERRIDE")
internal class AboutContentSlot2(private val showInfoDialog: MutableState<Any?>, private val classId: Int) :
    (Any, Composer, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: Any,
        composer: Composer,
        intValue: Int,
    ) {
        when (classId) {
            0 -> {
                // The untyped scope is cast to RowScope here, so this branch throws
                // ClassCastException if it receives any other scope.
                val `$this$AboutScaffold` = scope as RowScope
                // remember keeps one click lambda across recompositions, and because the state
                // holds Any?, it simply stores the Boolean true.
                IconButton(onClick = remember { { showInfoDialog.value = true } }) {
                    AboutScreenIcon()
                }
            }
            else -> {
                val `$this$ModalBottomSheet` = scope as ColumnScope
                // Children are placed 16 dp apart and start-aligned.
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    (showInfoDialog.value as MediaLibraryBottomSheetUiData?)?.bottomSheetTitleBarText?.let {
                        // The title appears only when the state is non-null and carries a title
                        // resource id; the content callback below runs independently of it.
                        Text(
                            text = stringResource(it),
                            modifier = Modifier.padding(horizontal = 32.dp),
                        )
                    }
                    (showInfoDialog.value as MediaLibraryBottomSheetUiData?)?.bottomSheetContent?.invoke()
                }
            }
        }
    }
}
