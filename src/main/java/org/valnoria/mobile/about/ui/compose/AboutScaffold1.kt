/*
 * Hosts six composable bodies in one Function2 object, chosen by classId when Compose calls it
 * with a composer and a changed mask: an about top app bar, a playback speed sheet, an album
 * subtitle with a dropdown menu, a drag handle icon, an icon button, and a scrollable column of
 * heading, body and menu items. Each branch casts the three untyped fields to its own types, so
 * callers must pair the constructor arguments with the matching classId. Every branch skips when
 * the mask and composer allow it; otherwise it emits its UI, closes each group or node it opened,
 * and returns Unit.
 */
package org.valnoria.mobile.about.ui.compose

import androidx.collection.`IntListKt$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import androidx.media3.common.MediaItem
import androidx.sqlite.SQLite
import coil.util._Bitmaps
import kotlin.collections.CollectionsKt
import kotlin.jdk7.AutoCloseableKt
import kotlin.text.StringsKt
import org.valnoria.media.ux.mediaplayer.PlaybackSpeedBottomSheetContent
import okhttp3.Headers
import org.valnoria.ldsaccount.ux.okta.`BaseSignInActivity$onCreate$1`
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.widget.`SortByButtonKt$$ExternalSyntheticLambda2`
import org.valnoria.ldsmusic.ux.songs.`SongsPagerViewModel$$ExternalSyntheticLambda4`
import org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType
import org.valnoria.media.ui.compose.draggable.`DraggableListItemKt$listDragHandleDragContainer$1`
import org.valnoria.media.ui.compose.draggable.ListDragDropState
import org.valnoria.media.ux.mediaplayer.GetAnchoredMediaPlayerUiStateUseCase
import org.valnoria.media.ux.mediaplayer.`GetAnchoredMediaPlayerUiStateUseCase$onSleepButtonClicked$1$2$$ExternalSyntheticLambda0`
import org.valnoria.media.ux.mediaplayer.MediaPlayerState
import org.valnoria.media.ux.mediaplayer.`PlayerFullKt$PlayingNextListItem$1$4$1$2`
import org.valnoria.mobile.about.ux.about.`InformationDialogKt$InformationDialog$3`
import org.valnoria.mobile.image.`ImageRenditions$$ExternalSyntheticLambda0`
import org.valnoria.mobile.ui.compose.material3.dialog.MenuOptionsDialogItem

/**
 * Several composable body lambdas sharing one class; [classId] selects which body runs,
 * and the meaning of [title], [onBack] and [actions] depends on it.
 */
class AboutScaffold1 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 0 to 4 pick the matching cases, and any other value falls
     * through to the menu-options column.
     */
    @JvmField
    val classId: Int

    /**
     * Per branch, title holds the title String for 0, a MediaPlayerState for 1, a MediaItem for 2,
     * a ListDragDropState for 3, the String paired with the icon vector for 4, and an optional
     * heading String otherwise.
     */
    @JvmField
    val title: Any?

    @JvmField
    val onBack: Any?

    @JvmField
    val actions: Any?

    constructor(title: Any?, onBack: Any?, actions: Any?, classId: Int) {
        // Positional order here is title, onBack, actions, classId, which differs from the next
        // constructor, so callers must match the order of the one they call.
        this.classId = classId
        this.title = title
        // onBack is a Function0 for branches 0, 2 and 3, a GetAnchoredMediaPlayerUiStateUseCase
        // for 1, the click handler for 4, and the optional body String otherwise.
        this.onBack = onBack
        // actions is the optional Function3 for the bar's action slot in 0, a
        // CloseableCoroutineScope for 1, the menu's expanded MutableState for 2, the MediaItem for
        // 3, an ImageVector for 4, and the List of MenuOptionsDialogItem otherwise.
        this.actions = actions
    }

    /**
     * Fills the same fields as the first constructor but takes actions before onBack and types
     * onBack as Function0, so swapped positional arguments would land in the wrong field.
     */
    constructor(title: Any?, actions: Any?, onBack: Function0<*>?, classId: Int) {
        this.classId = classId
        this.title = title
        this.actions = actions
        this.onBack = onBack
    }

    /**
     * Serves only the icon-button branch: classId is fixed at 4, and the parameter types are the
     * ones that branch casts to.
     */
    constructor(onBack: `SongsPagerViewModel$$ExternalSyntheticLambda4`?, actions: ImageVector?, title: String?) {
        this.classId = 4
        this.onBack = onBack
        this.actions = actions
        this.title = title
    }

    /**
     * composerArg must be a ComposerImpl and changedArg a Number, because every branch casts them
     * unchecked; any other type throws before anything is composed.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val companion = Modifier.Companion
        // Empty is the marker rememberedValue returns for an unfilled slot; each remember step
        // below compares against it by identity to detect first composition.
        val empty = Composer.Companion.Empty
        val unit = Unit
        val actions = this.actions
        val onBack = this.onBack
        val title = this.title
        when (classId) {
            // Top app bar
            0 -> {
                val composer = composerArg as ComposerImpl
                // Skips the whole group when the low two mask bits report unchanged parameters and
                // the composer allows skipping; otherwise the bar is composed from the stored
                // title, back action and optional actions.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AutoCloseableKt.AboutTopAppBar(
                        title as String,
                        onBack as Function0<Any?>,
                        actions as Function3<Any?, Any?, Any?, Any?>?,
                        composer,
                        0
                    )
                }
                return unit
            }
            // Playback speed sheet
            1 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = title as MediaPlayerState
                    val audioPlaybackSpeedTypeFlow = state.audioPlaybackSpeedTypeFlow
                    // The sheet receives every MediaLibraryAudioPlaybackSpeedType entry in
                    // declaration order, so options appear in that order.
                    val speedTypes = CollectionsKt.toList(MediaLibraryAudioPlaybackSpeedType.entries)
                    // Each of the two handlers is remembered inside its own replace group, which
                    // keeps its slot at a fixed position across recompositions.
                    composer.startReplaceGroup(-198867223)
                    val useCase = onBack as GetAnchoredMediaPlayerUiStateUseCase
                    val useCaseChanged = composer.changedInstance(useCase)
                    val scope = actions as CloseableCoroutineScope
                    // The non-short-circuit or makes all three changedInstance calls run every
                    // time; each call reads a composer slot, so skipping one would misalign the
                    // slot reads that follow. The handler is rebuilt when the use case, scope or
                    // state instance changes, or when the slot still holds Empty.
                    val typeInvalid = useCaseChanged or composer.changedInstance(scope) or composer.changedInstance(state)
                    var rememberedOnType = composer.rememberedValue()
                    if (typeInvalid || rememberedOnType === empty) {
                        // This handler is built with final argument 1 and the one below with 2;
                        // both capture the same use case, scope and state.
                        rememberedOnType = `GetAnchoredMediaPlayerUiStateUseCase$onSleepButtonClicked$1$2$$ExternalSyntheticLambda0`(
                            useCase,
                            scope,
                            state,
                            1
                        )
                        composer.updateRememberedValue(rememberedOnType)
                    }
                    val onTypeSelected = rememberedOnType as Function1<Any?, Any?>
                    composer.end(false)
                    composer.startReplaceGroup(-198862674)
                    // The same three-key check is repeated rather than reused, because each
                    // changedInstance call consumes its own slot in this second group.
                    val customInvalid = composer.changedInstance(useCase) or composer.changedInstance(scope) or
                        composer.changedInstance(state)
                    var rememberedOnCustom = composer.rememberedValue()
                    if (customInvalid || rememberedOnCustom === empty) {
                        rememberedOnCustom = `GetAnchoredMediaPlayerUiStateUseCase$onSleepButtonClicked$1$2$$ExternalSyntheticLambda0`(
                            useCase,
                            scope,
                            state,
                            2
                        )
                        composer.updateRememberedValue(rememberedOnCustom)
                    }
                    val onCustomSelected = rememberedOnCustom as Function1<Any?, Any?>
                    composer.end(false)
                    PlaybackSpeedBottomSheetContent(
                        audioPlaybackSpeedTypeFlow,
                        speedTypes,
                        state.audioPlaybackSpeedCustomFlow,
                        onTypeSelected,
                        onCustomSelected,
                        null,
                        composer,
                        0
                    )
                }
                return unit
            }
            // Album subtitle with overflow menu
            2 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Opens a Box layout node inline, aligned TopStart and not propagating min
                    // constraints; the Text and DropdownMenu below become its children.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val modifier = Modifier_jvmKt.materializeModifier(composer, companion)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused and the setters below update it in place.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The composite key hash is written when inserting or when the remembered hash
                    // differs from the current one.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `IntListKt$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
                    val item = title as MediaItem
                    // A missing album title or album artist becomes an empty string, so the
                    // subtitle never contains the text null.
                    val album = item.mediaMetadata.albumTitle?.toString() ?: ""
                    val artist = item.mediaMetadata.albumArtist?.toString() ?: ""
                    composer.startReplaceGroup(1563758873)
                    // Example: album Hymns with artist Choir is formatted through
                    // author_content_subtitle with both values; with an empty or whitespace-only
                    // artist the subtitle is just Hymns, and with both missing it is empty.
                    val subtitle = if (!StringsKt.isBlank(artist)) {
                        SQLite.stringResource(R.string.author_content_subtitle, arrayOf<Any?>(album, artist), composer)
                    } else {
                        album
                    }
                    composer.end(false)
                    TextKt.Text__4IGK_g(
                        subtitle, null, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                        (composer.consume(TypographyKt.LocalTypography) as Typography).labelMedium, composer, 0, 3120,
                        55294
                    )
                    // expandedState drives whether the dropdown shows; its value is cast to
                    // Boolean, so it must hold a non-null Boolean.
                    val expandedState = actions as MutableState<Any?>
                    val expanded = expandedState.value as Boolean
                    composer.startReplaceGroup(1563777678)
                    // Remembered with no keys: the dismiss lambda is created once with the first
                    // expandedState seen and reused for as long as this slot lives.
                    var rememberedDismiss = composer.rememberedValue()
                    if (rememberedDismiss === empty) {
                        rememberedDismiss = `SortByButtonKt$$ExternalSyntheticLambda2`(expandedState, 18)
                        composer.updateRememberedValue(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as Function0<Any?>
                    composer.end(false)
                    // The menu's content lambda captures onBack and expandedState and is kept
                    // across recompositions by rememberComposableLambda under a fixed key.
                    AndroidMenu_androidKt.DropdownMenu_IlH_yew(
                        expanded, onDismiss, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            1559479892,
                            `PlayerFullKt$PlayingNextListItem$1$4$1$2`(onBack as Function0<Any?>, expandedState, 0),
                            composer
                        ),
                        composer, 48, 48, 2044
                    )
                    // end(true) closes the Box node opened by startReusableNode; it must come
                    // after both children are emitted.
                    composer.end(true)
                }
                return unit
            }
            // Drag handle icon
            3 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The drag handle vector is built lazily on first use and stored in
                    // _Bitmaps._dragHandle, so later compositions reuse the same ImageVector.
                    var dragHandle = _Bitmaps._dragHandle
                    if (dragHandle == null) {
                        val builder = ImageVector.Builder(
                            "Filled.DragHandle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val color = SolidColor(Color.Black)
                        // Traces two filled bars on a 24 by 24 viewport: one spans x 4 to 20 and y
                        // 9 to 11, the other the same width at y 13 to 15.
                        val path = Headers.Builder(4, 0.toByte())
                        path.moveTo(20.0f, 9.0f)
                        path.horizontalLineTo(4.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(16.0f)
                        path.verticalLineTo(9.0f)
                        path.close()
                        path.moveTo(4.0f, 15.0f)
                        path.horizontalLineToRelative(16.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineTo(4.0f)
                        path.verticalLineTo(15.0f)
                        path.close()
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, path.namesAndValues, 0, color)
                        dragHandle = builder.build()
                        _Bitmaps._dragHandle = dragHandle
                    }
                    // The item's mediaId, the drag state and onBack are captured by the drag
                    // container's pointer handler.
                    val mediaId = (actions as MediaItem).mediaId
                    val state = title as ListDragDropState
                    // pointerInput is keyed on the ListDragDropState, so the gesture handler
                    // restarts only when a different state instance arrives; then(companion)
                    // leaves the modifier unchanged.
                    IconKt.Icon_ww6aTOc(
                        dragHandle, null,
                        SuspendingPointerInputFilterKt.pointerInput(
                            companion,
                            state,
                            `DraggableListItemKt$listDragHandleDragContainer$1`(state, mediaId, onBack as Function0<Any?>, null)
                        ).then(companion),
                        0L, composer, 48, 8
                    )
                }
                return unit
            }
            // Icon button
            4 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon content is a remembered composable lambda around the ImageVector
                    // and String, and IconButton uses onBack as its click handler.
                    val icon = ThreadMap_jvmKt.rememberComposableLambda(
                        -753086668,
                        `InformationDialogKt$InformationDialog$3`(actions as ImageVector, title as String, 5),
                        composer
                    )
                    CardKt.IconButton(
                        onBack as `SongsPagerViewModel$$ExternalSyntheticLambda4`, null, false, null, icon,
                        composer, 196608, 30
                    )
                }
                return unit
            }
            // Scrollable title, body and menu options
            else -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The column scrolls vertically with its own remembered ScrollState, so long
                    // text and long menu lists stay reachable.
                    val scrollModifier = ImageKt.`verticalScroll$default`(companion, ImageKt.rememberScrollState(composer))
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.Top,
                        Alignment.Companion.Start,
                        composer,
                        0
                    )
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val modifier = Modifier_jvmKt.materializeModifier(composer, scrollModifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Node creation and setup follow the same insert-or-reuse steps as the Box
                    // branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `IntListKt$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
                    // Heading and body are each optional: a null value skips its Text, but the
                    // replace group is still opened and closed, so slot positions stay stable.
                    composer.startReplaceGroup(-355039503)
                    val heading = title as String?
                    if (heading != null) {
                        val headlineSmall = (composer.consume(TypographyKt.LocalTypography) as Typography).headlineSmall
                        // Padding of 16 is applied on the start, top and end sides with none at
                        // the bottom, and an 8 spacer follows before the body.
                        val padding = 16f
                        TextKt.Text__4IGK_g(
                            heading, OffsetKt.`padding_qDBjuR0$default`(companion, padding, padding, padding, 0.0f, 8),
                            0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headlineSmall, composer, 0, 0,
                            65532
                        )
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8f))
                    }
                    composer.end(false)
                    composer.startReplaceGroup(-355026622)
                    val body = onBack as String?
                    if (body != null) {
                        val padding = 16f
                        TextKt.Text__4IGK_g(
                            body, OffsetKt.`padding_qDBjuR0$default`(companion, padding, padding, padding, 0.0f, 8),
                            0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.consume(TypographyKt.LocalTypography) as Typography).bodyMedium, composer, 48, 0,
                            65532
                        )
                    }
                    composer.end(false)
                    composer.startReplaceGroup(-355015174)
                    // Each MenuOptionsDialogItem becomes one clickable ListItem in list order; an
                    // empty list leaves only the trailing spacer.
                    for (item in actions as List<MenuOptionsDialogItem>) {
                        val headline = ThreadMap_jvmKt.rememberComposableLambda(
                            1545256625,
                            `BaseSignInActivity$onCreate$1`(12, item),
                            composer
                        )
                        composer.startReplaceGroup(5004770)
                        // The click lambda is rebuilt when the item compares unequal by equals to
                        // the one last stored in this slot, or on first composition.
                        val itemChanged = composer.changed(item)
                        var rememberedClick = composer.rememberedValue()
                        if (itemChanged || rememberedClick === empty) {
                            rememberedClick = `ImageRenditions$$ExternalSyntheticLambda0`(9, item)
                            composer.updateRememberedValue(rememberedClick)
                        }
                        val onClick = rememberedClick as Function0<Any?>
                        composer.end(false)
                        ListItemKt.ListItem_HXNGIdc(
                            headline,
                            ImageKt.`clickable_XHw0xAI$default`(companion, false, null, onClick, 7), null, null,
                            null, null, null, 0.0f, 0.0f, composer, 6, 508
                        )
                    }
                    composer.end(false)
                    // A 16 spacer ends the column, and end(true) then closes the Column node
                    // opened by startReusableNode.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16f))
                    composer.end(true)
                }
                return unit
            }
        }
    }
}
