package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.`RootMeasurePolicy$measure$4`
import org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType

/**
 * Lazy items of the sleep-timer sheet (hours arg0, current type arg1, on-select arg2) for the
 * list content p1.
 * R8 had merged this body into coil.compose.UtilsLambda2 (id else).
 */
@Suppress("UNCHECKED_CAST")
internal fun sleepTimerItems(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?): Any? {
    val content: LazyListIntervalContent = p1 as LazyListIntervalContent
    // One item per sleep-timer entry, keyed by position.
    val sleepTimerHours: ArrayList<*> = arg0 as ArrayList<*>
    content.items(
      count = sleepTimerHours.size,
      key = null,
      contentType = `RootMeasurePolicy$measure$4`(6, sleepTimerHours),
      itemContent = ComposableLambdaImpl(-632812321,
          PlayerFullBottomSheetKtSleepTimerItemsContent(sleepTimerHours,
              arg1 as MediaLibrarySleepTimerType, arg2 as Function1<*, *>, 0),
          true),
    )
    return Unit
}
