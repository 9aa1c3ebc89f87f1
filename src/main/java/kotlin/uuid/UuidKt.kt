package kotlin.uuid

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Remove
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.ReadonlyStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabase
import org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType
import org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType
import org.valnoria.media.ux.mediaplayer.AnchoredMediaPlayerUiState
import org.valnoria.mobile.ui.compose.material3.dialog.RadioDialogDataItems
import org.valnoria.mobile.ui.compose.material3.dialog.RadioDialogUiState
import kotlin.text.BYTE_TO_LOWER_CASE_HEX_DIGITS
import java.io.IOException

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Autofill(
    autofillTypes: List<AutofillType>,
    onFill: (String) -> Unit,
    content: @Composable (AutofillNode) -> Unit
) {
    val autofillNode = AutofillNode(
        autofillTypes = autofillTypes,
        onFill = onFill
    )

    // The node joins the autofill tree during composition; onFill runs when the service fills it.
    LocalAutofillTree.current += autofillNode

    Box(modifier = Modifier.onGloballyPositioned {
        // Updated on every layout pass so the autofill service gets this field's current position
        // in window coordinates.
        autofillNode.boundingBox = it.boundsInWindow()
    }) {
        content(autofillNode)
    }
}

@Composable
fun BottomSheetCustomSpeedItem(
    type: MediaLibraryAudioPlaybackSpeedType,
    type2: MediaLibraryAudioPlaybackSpeedType,
    customSpeedFlow: ReadonlyStateFlow<Float>,
    modifier: Modifier = Modifier,
    onCustomSpeedChanged: (Float) -> Unit,
    onSelected: () -> Unit,
) {
    with(customSpeedFlow.collectAsStateWithLifecycle()) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onSelected() }
                .padding(horizontal = 19.dp)
                ,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(
                selected = type == type2,
                onClick = { onSelected() }
            )
            Text(stringResource(type.stringResId), modifier = Modifier.weight(1f))
            ListItemClickableIcon(
                imageVector = Icons.Outlined.Remove,
                modifier = modifier
                    .border(width = 1.dp, color = MaterialTheme.colorScheme.onSurface, shape = CircleShape)
                    .padding(4.dp),
                contentDescription = null,
                onClick = { onCustomSpeedChanged(value - 0.1f) }
            )
            Text(
                modifier = modifier
                    .border(width = 1.dp, color = MaterialTheme.colorScheme.onSurface, shape = MaterialTheme.shapes.small)
                    .padding(start = 10.dp, top = 4.dp, end = 10.dp, bottom = 4.dp),
                text = stringResource(R.string.speed_multiplication_factor, value)
            )
            ListItemClickableIcon(
                imageVector = Icons.Outlined.Add,
                modifier = modifier
                    .border(width = 1.dp, color = MaterialTheme.colorScheme.onSurface, shape = CircleShape)
                    .padding(4.dp),
                contentDescription = null,
                onClick = { onCustomSpeedChanged(value + 0.1f) }
            )
        }
    }
}

@Composable
fun BottomSheetItem(text: String, selected: Boolean, onItemClicked: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClicked() }
            .padding(horizontal = 19.dp)
            ,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selected,
            onClick = { onItemClicked() }
        )
        Text(text, modifier = Modifier.weight(1f))
    }
}

@Composable
fun PlaybackSpeedBottomSheetContent(
    playbackSpeedTypeFlow: ReadonlyStateFlow<MediaLibraryAudioPlaybackSpeedType>,
    speedTypes: List<MediaLibraryAudioPlaybackSpeedType>,
    customSpeedFlow: ReadonlyStateFlow<Float>,
    onAudioPlaybackSpeedCustomChanged: (Float) -> Unit,
    onPlaybackSpeedTypeSelected: (MediaLibraryAudioPlaybackSpeedType) -> Unit,
    modifier: Modifier = Modifier
) {
    val playbackSpeedType by playbackSpeedTypeFlow.collectAsStateWithLifecycle()
    LazyColumn(
        modifier = modifier.navigationBarsPadding()
    ) {
        items(
            items = speedTypes,
            key = { it.name }
        ) { speedType ->
            when (speedType) {
                // Only SPEED_CUSTOM gets the stepper row; every other type is a plain radio row.
                MediaLibraryAudioPlaybackSpeedType.SPEED_CUSTOM -> {
                    BottomSheetCustomSpeedItem(
                        type = speedType,
                        type2 = playbackSpeedType,
                        customSpeedFlow = customSpeedFlow,
                        onCustomSpeedChanged = onAudioPlaybackSpeedCustomChanged,
                        onSelected = {
                            onPlaybackSpeedTypeSelected(speedType)
                        }
                    )
                }

                else -> {
                    BottomSheetItem(
                        text = stringResource(speedType.stringResId),
                        selected = speedType == playbackSpeedType,
                        onItemClicked = { onPlaybackSpeedTypeSelected(speedType) }
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerFullBottomSheet(
    state: AnchoredMediaPlayerUiState,
    modifier: Modifier = Modifier,
) {
    with(state.bottomSheetDataFlow.collectAsStateWithLifecycle()) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        // The sheet state is remembered outside this check so it is kept across shows;
        // skipPartiallyExpanded opens the sheet straight to full height.
        if (value != null) {
            ModalBottomSheet(
                onDismissRequest = { state.onBottomSheetDismissRequest() },
                modifier = modifier,
                sheetState = sheetState,
                content = {
                    value?.let { bottomSheetData ->
                        PlayerBottomSheetContent(
                            bottomSheetData = bottomSheetData,
                        )
                    }
                },
            )
        }
    }
}

@Composable
fun RadioDialog(state: RadioDialogUiState) {
    RadioDialog(
        items = state.items,
        onConfirm = state.onConfirm,
        onDismissRequest = state.onDismissRequest,
        title = state.title?.invoke(),
        onDismiss = state.onDismiss,
        confirmText = state.confirmButtonText(),
        dismissText = state.dismissButtonText()
    )
}

@Composable
fun RadioDialog(
    items: RadioDialogDataItems<*>,
    onConfirm: (Any) -> Unit,
    onDismissRequest: () -> Unit,
    title: String? = null,
    subtitle: String? = null,
    onDismiss: () -> Unit,
    confirmText: String,
    dismissText: String,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    properties: DialogProperties = DialogProperties(),
    tonalElevation: Dp = AlertDialogDefaults.TonalElevation
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties
    ) {
        Surface(
            shape = AlertDialogDefaults.shape,
            color = containerColor,
            tonalElevation = tonalElevation
        ) {
            Column(modifier = Modifier.padding(24.dp)) {
                title?.let { Text(text = it, style = MaterialTheme.typography.headlineSmall) }
                subtitle?.let { Text(text = it) }
                RadioDialogItems(items = items, onConfirm = onConfirm)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(onClick = onDismiss) { Text(text = dismissText) }
                    TextButton(
                        onClick = {
                            items.selectedItem?.also { selectedItem ->
                                onConfirm(selectedItem)
                            }
                        }
                    ) { Text(text = confirmText) }
                }
            }
        }
    }
}


@Composable
fun RadioDialogItems(items: RadioDialogDataItems<*>, onConfirm: (Any) -> Unit) {
    Column(
        modifier = Modifier
            .semantics { selectableGroup() }
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tapping a row confirms at once through onConfirm; the confirm button is not needed for a
        // selection.
        items.items.forEach { item ->
            val selectedOption = item.item == items.selectedItem
            val onOptionSelect = {
                onConfirm(item.item)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .selectable(
                        selected = selectedOption,
                        onClick = onOptionSelect,
                        role = Role.RadioButton
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // onClick is null so the row's selectable modifier handles both the tap and the
                // accessibility role as a single radio item.
                RadioButton(
                    selected = selectedOption,
                    onClick = null
                )
                Text(
                    text = item.text(),
                    modifier = Modifier.padding(start = 16.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

@Composable
fun SleepTimerBottomSheetContent(
    sleepTimerType: MediaLibrarySleepTimerType,
    sleepTimerTypes: ArrayList<MediaLibrarySleepTimerType>,
    onSleepTimeTypeSelected: (MediaLibrarySleepTimerType) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.navigationBarsPadding()
    ) {
        items(
            items = sleepTimerTypes,
            key = { type -> type.value ?: type.name }
        ) { currentSleepTimerType ->
            BottomSheetItem(
                text = stringResource(currentSleepTimerType.stringResId),
                selected = when (currentSleepTimerType) {
                    // ALL_SONGS_FINISHED is matched by name and every other type by value, so two
                    // types sharing a value both show as selected.
                    MediaLibrarySleepTimerType.ALL_SONGS_FINISHED -> sleepTimerType.name == currentSleepTimerType.name
                    else -> sleepTimerType.value == currentSleepTimerType.value
                },
                onItemClicked = { onSleepTimeTypeSelected(currentSleepTimerType) }
            )
        }
    }
}

public fun `_access$verify`(encoder: Encoder) {
    // Fails fast for any format other than Json, because the serializer relies on the Json
    // encoder.
    if (encoder !is JsonEncoder) throw IllegalStateException(
        "This serializer can be used only with Json format." +
                "Expected Encoder to be JsonEncoder, got ${encoder::class}"
    )
}

public fun Decoder.asJsonDecoder(): JsonDecoder =
    this as? JsonDecoder ?: throw IllegalStateException(
        "This serializer can be used only with Json format."
                + "Expected Decoder to be JsonDecoder, got ${this::class}"
    )

internal fun checkHyphenAt(startIndex: Int, string: String) {
    // require throws IllegalArgumentException on a mismatch; an index outside the string throws
    // before the check is made.
    require(string[startIndex] == '-') { "Expected '-' (hyphen) at index $startIndex, but was '${string[startIndex]}'" }
}

@Throws(IOException::class)
fun findTableNames(db: CatalogDatabase): ArrayList<String> {
    val sql = "SELECT tbl_name FROM sqlite_master where type='table'"
    // Room's guards run before the query, so a main-thread call or a call inside a suspending
    // transaction fails before any cursor is opened.
    db.assertNotMainThread()
    db.assertNotSuspendingTransaction()

    val cursor =
        db.openHelper.writableDatabase.query(
            SimpleSQLiteQuery(
                sql
            )
        )

    try {
        // Sized from the row count, so a database with no tables yields an empty list, because
        // moveToFirst returns false.
        val _result = ArrayList<String>(cursor.count)
        if (cursor.moveToFirst()) {
            do {
                // Column 0 is tbl_name, the only column selected.
                _result.add(cursor.getString(0))
            } while (cursor.moveToNext())
        }

        return _result
    } finally {
        // The cursor is closed even when reading a row throws.
        cursor.close()
    }
}


internal fun formatBytesInto(
    source: Long,
    dst: ByteArray,
    dstOffset: Int,
    startIndex: Int,
    endExclusive: Int,
) {
    val chars = BYTE_TO_LOWER_CASE_HEX_DIGITS
    var dstOffset = dstOffset
    // Byte positions are counted from the most significant byte of the long
    for (i in 7 - startIndex downTo 8 - endExclusive) {
        // Infix calls group left to right, so the shift happens before the mask, leaving one byte
        // in 0..255 to index the table.
        val occurrence = (source shr (i * 8) and 0xFF).toInt()
        // Each table entry packs both digit characters: the first in the high 8 bits, the second
        // in the low 8 bits.
        val firstDigit = chars[occurrence] shr 8
        val secondDigit = chars[occurrence] and 0xFF
        dst[dstOffset++] = firstDigit.toByte()
        dst[dstOffset++] = secondDigit.toByte()
    }
}

/**
 * Keeps the upstream collection alive for 5 seconds after the last subscriber leaves, so a brief
 * gap in collectors does not restart it; until the first emission, readers see initialValue.
 */
fun <T> Flow<T>.stateInDefault(scope: CloseableCoroutineScope, initialValue: T) =
    stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000L),
        initialValue = initialValue
    )
