/*
 * Removing selected items with an undo snackbar, plus several unrelated actions that share one
 * zero-argument class chosen by `classId`. `PlayerFullKt$PlayerFull$4$1` case 0 launches
 * `PlayerFullKt$PlayerFull$4$1$1` in the captured scope. That suspend lambda deletes items
 * temporarily, suspends in `showSnackbar`, and calls undo only if the snackbar action was pressed.
 * The other cases reuse the same four untyped fields for different meanings: restarting an
 * infinite animation, running movable content under swapped composer state, updating a dialog, or
 * enqueueing one work request.
 */
package org.valnoria.mobile.media.ui

import android.content.Context
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.SlotReader
import androidx.compose.runtime.changelist.ChangeList
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper
import androidx.work.WorkRequest
import androidx.work.impl.OperationImpl
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.EnqueueRunnable
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R

/**
 * Removes the selected items temporarily and offers an undo action in a snackbar.
 */
public class `PlayerFullKt$PlayerFull$4$1$1`(
  private val state: PlayerState,
  private val snackbarHostState: SnackbarHostState,
  private val context: Context,
  continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
  /**
   * Resume point of the state machine: 0 before the snackbar is shown, 1 after resuming from
   * `showSnackbar`, and any other value throws.
   */
  private var label: Int = 0

  /**
   * Each call builds a fresh instance through `create`, so every launch starts with its own label
   * at 0 and is started with a `Unit` result.
   */
  override operator fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
      (create(p1, p2) as `PlayerFullKt$PlayerFull$4$1$1`).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    val suspended = COROUTINE_SUSPENDED
    val outcome: Any?
    when (label) {
      0 -> {
        // Rethrows a failure passed in at start, before any item is deleted.
        result.getOrThrow()
        // Items are removed before the snackbar is shown, so the list already reflects the
        // deletion while the message is visible.
        state.sheetMusicState.onTemporaryDeleteItems.invoke()
        val message = context.getString(R.string.song_removed_from_list)
        val actionLabel = context.getString(R.string.downloads_action_undo_delete)
        // The label is set before the call starts, so a later resume takes the branch for label 1
        // instead of repeating the deletion.
        label = 1
        val show: suspend () -> Any? = { snackbarHostState.showSnackbar(message, actionLabel) }
        // Runs `showSnackbar` with this object as its continuation. If it completes without
        // suspending, its `SnackbarResult` is used directly below; otherwise the function returns
        // and is resumed later.
        outcome = show.startCoroutineUninterceptedOrReturn(this)
        if (outcome === suspended) {
          return suspended
        }
      }
      // On resume the result carries the `SnackbarResult`, or throws if the wait ended with an
      // exception such as cancellation.
      1 -> outcome = result.getOrThrow()
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    // Only `ActionPerformed` (undo pressed) restores the items; `Dismissed` leaves the temporary
    // deletion in place.
    if (outcome as SnackbarResult == SnackbarResult.ActionPerformed) {
      state.sheetMusicState.onUndoDeleteItems.invoke()
    }
    return Unit
  }

  /**
   * Copies the captured values into a new instance bound to `completion`; the `value` argument is
   * ignored.
   */
  @Suppress("UNCHECKED_CAST")
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
      `PlayerFullKt$PlayerFull$4$1$1`(state, snackbarHostState, context,
          completion as Continuation<Any?>) as Continuation<Unit>
}

/**
 * Shared no-argument action; [classId] selects which of the merged actions runs
 * and how the four captured values are interpreted.
 */
public class `PlayerFullKt$PlayerFull$4$1`(
  private val localCoroutineScope: Any?,
  private val state: Any?,
  private val snackbarHostState: Any?,
  private val context: Any?,
  private val classId: Int
) : Lambda<Unit>(0), Function0<Unit> {
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke() {
    when (classId) {
      // `launch` returns at once; the delete-and-snackbar flow then runs inside that scope, so
      // cancelling the scope also cancels the wait for the snackbar.
      0 -> {
        (localCoroutineScope as CoroutineScope).launch(
            block = `PlayerFullKt$PlayerFull$4$1$1`(state as PlayerState,
                snackbarHostState as SnackbarHostState, context as Context, null)
                as suspend CoroutineScope.() -> Unit)
      }
      1 -> {
        // In this case the fields mean: `localCoroutineScope` is the new initial value,
        // `snackbarHostState` the new target, and `context` the repeatable spec.
        val animationState = state as InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>
        // The animation is rebuilt only when either end changed, so calls with unchanged values do
        // not restart it.
        if (localCoroutineScope != animationState.initialValue
            || snackbarHostState != animationState.targetValue) {
          val spec = context as InfiniteRepeatableSpec<Any?>
          animationState.initialValue = localCoroutineScope
          animationState.targetValue = snackbarHostState
          animationState.animation = TargetBasedAnimation(spec, animationState.typeConverter,
              localCoroutineScope, snackbarHostState, null)
          animationState.`this$0`.`refreshChildNeeded$delegate`.value = true
          animationState.isFinished = false
          animationState.startOnTheNextFrame = true
        }
      }
      // Each piece of composer state swapped in is saved first and restored in a `finally`, in
      // reverse nesting order, so the composer is unchanged afterwards even if the content throws.
      2 -> {
        val impl = localCoroutineScope as ComposerImpl
        val changeListWriter = impl.changeListWriter
        val list = state as ChangeList
        val reader = snackbarHostState as SlotReader
        val savedChangeList = changeListWriter.changeList
        try {
          changeListWriter.changeList = list
          val savedReader = impl.reader
          val savedNodeCountOverrides = impl.nodeCountOverrides
          val savedProviderUpdates = impl.providerUpdates
          // Both fields are cleared while the movable content runs, and the outer values come back
          // in the `finally` below.
          impl.nodeCountOverrides = null
          impl.providerUpdates = null
          try {
            impl.reader = reader
            val implicitRootStart = changeListWriter.implicitRootStart
            try {
              // Held false only for the duration of the content call, then restored to its earlier
              // value.
              changeListWriter.implicitRootStart = false
              val reference = context as MovableContentStateReference
              ComposerImpl.`_access$invokeMovableContentLambda`(impl, reference.content,
                  reference.locals, reference.parameter, true)
            }
            finally {
              changeListWriter.implicitRootStart = implicitRootStart
            }
          }
          finally {
            impl.reader = savedReader
            impl.nodeCountOverrides = savedNodeCountOverrides
            impl.providerUpdates = savedProviderUpdates
          }
        }
        finally {
          changeListWriter.changeList = savedChangeList
        }
      }
      // In this case the fields are the dialog wrapper, its dismiss callback, its properties and
      // its layout direction.
      3 -> (localCoroutineScope as DialogWrapper).updateParameters(state as Function0<Unit>,
          snackbarHostState as DialogProperties, context as LayoutDirection)
      else -> {
        // The single request is wrapped in a one-element list, and `EnqueueRunnable.run` executes
        // synchronously on the calling thread, reporting through the given operation.
        val list = listOf(localCoroutineScope as WorkRequest)
        val continuation = WorkContinuationImpl(state as WorkManagerImpl, snackbarHostState as String, 2, list)
        EnqueueRunnable(continuation, context as OperationImpl).run()
      }
    }
  }
}
