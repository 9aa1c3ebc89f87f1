/*
 * Shows a modal sheet only while bottomSheetUiDataFlow holds data, and takes the sheet's title and
 * body from that data. Dismissing the sheet only calls onDismiss. Emptying the flow, which is left
 * to the caller, is what removes the sheet on the next recomposition. A caller can pass its own
 * SheetState or let one be remembered here.
 */
package org.valnoria.media.ui.compose.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.media.ux.mediaplayer.MediaLibraryBottomSheetUiData

/**
 * Shows the bottom sheet [bottomSheetUiDataFlow] holds, with its title and content, while it holds one; dismissing the
 * sheet calls [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HandleMediaPlayerBottomSheet(
    bottomSheetUiDataFlow: StateFlow<MediaLibraryBottomSheetUiData?>,
    sheetState: SheetState?,
    onDismiss: () -> Unit,
) {
    // The flow is collected only while the lifecycle is at least started, so the sheet follows its
    // latest value.
    val bottomSheetUiData by bottomSheetUiDataFlow.collectAsStateWithLifecycle()
    // Returning early on null means no ModalBottomSheet enters the composition, so a null value is
    // what closes the sheet.
    val data = bottomSheetUiData ?: return
    // The fallback state is remembered only while the sheet is shown, so each new showing without
    // a caller state starts fresh.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState ?: rememberModalBottomSheetState()) {
        Column(Modifier.padding(bottom = 16.dp)) {
            // The title is a string resource id, resolved here, so the data holds no translated
            // text.
            Text(stringResource(data.bottomSheetTitleBarText), style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp))
            data.bottomSheetContent()
        }
    }
}
