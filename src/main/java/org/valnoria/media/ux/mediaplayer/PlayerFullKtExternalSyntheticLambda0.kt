/*
 * Packs the arguments of one of two composable calls into a single Function2 object and makes that
 * call again when invoked with a composer. Each constructor fixes id and spreads its arguments
 * over the same shared fields, whose types differ by id, and invoke casts them back in the order
 * the target function expects. With id 0 it recomposes PlayingNextListItem, deriving changed flags
 * from the stored flags. Otherwise it calls FeedbackDescriptionTextField with a fixed changed
 * value and forwards flags as an ordinary argument.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.StateFlowImpl
import okhttp3.Headers
import org.valnoria.media.ui.compose.draggable.ListDragDropState
import org.valnoria.mobile.about.ux.feedback.FeedbackViewModelExternalSyntheticLambda4
import org.valnoria.mobile.ext.KtorExtKt

public class PlayerFullKtExternalSyntheticLambda0 : Function2<Any?, Any?, Any> {
  // Selects the call made by invoke: 0 = playing next list item, 1 = feedback description text field
  public val id: Int
  /**
   * Holds a ListDragDropState when id is 0 and a String when id is 1. Every shared field below is
   * likewise typed by whichever constructor ran, and invoke casts it back, so a mismatch throws
   * ClassCastException.
   */
  public val dragStateOrText: Any?
  public val itemOrTextFlow: Any?
  public val nextItemOrCallback: Any?
  public val firstActionOrModifier: Any?
  public val secondActionOrFlow: Any?
  public val firstFlag: Boolean
  public val secondFlag: Boolean
  /**
   * Holds the remove click action for id 0 and the KeyboardOptions for id 1.
   */
  public val thirdActionOrKeyboardOptions: Any?
  public val flags: Int

  /**
   * Builds the id 1 form, which invoke routes to FeedbackDescriptionTextField; flags is kept for
   * that call as a plain argument rather than turned into changed flags.
   */
  public constructor(
    text: String,
    textFlow: StateFlowImpl<*>,
    onTextChange: FeedbackViewModelExternalSyntheticLambda4,
    modifier: Modifier.Companion,
    otherFlow: StateFlow<*>,
    firstFlag: Boolean,
    secondFlag: Boolean,
    keyboardOptions: KeyboardOptions,
    flags: Int,
    marker: Int,
  ) {
    this.id = 1
    this.dragStateOrText = text
    this.itemOrTextFlow = textFlow
    this.nextItemOrCallback = onTextChange
    this.firstActionOrModifier = modifier
    this.secondActionOrFlow = otherFlow
    this.firstFlag = firstFlag
    this.secondFlag = secondFlag
    this.thirdActionOrKeyboardOptions = keyboardOptions
    this.flags = flags
  }

  /**
   * Builds the id 0 form. Its parameters arrive in the same order in which invoke later passes
   * them to PlayingNextListItem, and changed is stored in flags.
   */
  public constructor(
    isPlaying: Boolean,
    dragDropState: ListDragDropState,
    isDraggingProp: Boolean,
    item: MediaItem,
    transitionToItem: MediaItem?,
    clickPlayingNext: () -> Unit,
    clickPlay: () -> Unit,
    clickRemove: () -> Unit,
    changed: Int,
  ) {
    this.id = 0
    this.firstFlag = isPlaying
    this.dragStateOrText = dragDropState
    this.secondFlag = isDraggingProp
    this.itemOrTextFlow = item
    this.nextItemOrCallback = transitionToItem
    this.firstActionOrModifier = clickPlayingNext
    this.secondActionOrFlow = clickPlay
    this.thirdActionOrKeyboardOptions = clickRemove
    this.flags = changed
  }

  public override fun invoke(p0: Any?, p1: Any?): Any {
    when (id) {
      0 -> {
        val composer = p0 as ComposerImpl
        // Setting the lowest bit keeps all other bits: a stored flags of 6 becomes 7, and 7 stays
        // 7, before updateChangedFlags sees it.
        val changed = AnchoredGroupPath.updateChangedFlags(flags or 1)
        KtorExtKt.PlayingNextListItem(firstFlag,
            dragStateOrText as ListDragDropState,
            secondFlag,
            itemOrTextFlow as MediaItem,
            nextItemOrCallback as MediaItem?,
            firstActionOrModifier as (() -> Unit),
            secondActionOrFlow as (() -> Unit),
            thirdActionOrKeyboardOptions as (() -> Unit),
            composer,
            changed)
        return Unit
      }
    }
    // Any id other than 0 reaches this call, and only the first constructor sets such an id (1).
    // Only p0 is read, and it must be a ComposerImpl.
    val composer = p0 as ComposerImpl
    // This call always uses the same fixed changed flags
    val changed = AnchoredGroupPath.updateChangedFlags(102432769)
    // Here flags passes through unchanged as its own argument, while the changed flags come from
    // the constant above.
    Headers.Companion.FeedbackDescriptionTextField(dragStateOrText as String,
        itemOrTextFlow as StateFlowImpl<*>,
        nextItemOrCallback as FeedbackViewModelExternalSyntheticLambda4,
        firstActionOrModifier as Modifier.Companion,
        secondActionOrFlow as StateFlow<*>,
        firstFlag,
        secondFlag,
        thirdActionOrKeyboardOptions as KeyboardOptions,
        flags,
        composer,
        changed)
    return Unit
  }
}
