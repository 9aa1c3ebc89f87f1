package org.valnoria.mobile.r8

import androidx.compose.ui.graphics.painter.Painter
import androidx.work.`ListenableFutureKt$$ExternalSyntheticLambda1`
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException
import com.adobe.marketing.mobile.internal.eventhub.EventHub
import com.google.firebase.sessions.`FirebaseSessions$1$$ExternalSyntheticLambda0`
import java.util.concurrent.atomic.AtomicInteger

/**
 * Function object dispatched by classId. arg0 to arg2 are captured values whose types differ per
 * branch. They are cast unchecked, so a wrong type fails with ClassCastException at the cast.
 *
 * What stays here are library pieces nothing calls (Coil's painter-state transform, the Adobe
 * EventHub resume); the project's pieces R8 had merged in (ids 2 to 19 and else) moved to the
 * screens and DAO _Impl packages they belong to.
 */
class UtilsLambda2(
  val arg0: Any?,
  val arg1: Any?,
  val arg2: Any?,
  val classId: Int,
) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    when (classId) {
      0 -> {
        // arg0 is the loading painter, arg1 the fallback and arg2 the error painter. A null
        // painter leaves the state unchanged, and states other than Loading and Error always pass
        // through.
        val state: AsyncImagePainter.State = p1 as AsyncImagePainter.State
        return if (state is AsyncImagePainter.State.Loading) {
          val painter = arg0 as Painter?
          if (painter != null) AsyncImagePainter.State.Loading(painter = painter) else state
        } else {
          if (state is AsyncImagePainter.State.Error) {
            // A missing request gets the fallback painter, any other failure the error painter.
            if (state.result.throwable is NullRequestDataException) {
              val painter = arg1 as Painter?
              if (painter != null) {
                AsyncImagePainter.State.Error(painter = painter, result = state.result)
              } else state
            } else {
              val painter = arg2 as Painter?
              if (painter != null) {
                AsyncImagePainter.State.Error(painter = painter, result = state.result)
              } else state
            }
          } else state
        }
      }
      // Each call counts one finished registration. incrementAndGet hands every call a distinct
      // value, so only one call sees it equal to the list size and triggers the resume. Later
      // calls overshoot and do nothing.
      1 -> {
        // Once every pending registration has finished, resume the event hub.
        if ((arg0 as AtomicInteger).incrementAndGet() == (arg1 as ArrayList<*>).size) {
          val shared: EventHub = EventHub.shared
          shared.eventHubExecutor.submit(`ListenableFutureKt$$ExternalSyntheticLambda1`(6, shared))
          val dispatchEvent = arg2 as `FirebaseSessions$1$$ExternalSyntheticLambda0`
          // A failing dispatch is swallowed, so this branch always returns null.
          try {
            dispatchEvent.call(null)
          } catch (e: Exception) {
          }
        }
        return null
      }
      else -> return null
    }
  }
}
