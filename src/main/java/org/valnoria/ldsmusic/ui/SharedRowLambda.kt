/*
 * Packs many unrelated two-argument callbacks into one Function2 class and picks the body with a
 * single when on classId. Most branches cast both arguments to the types their caller must pass,
 * so a wrong argument type throws ClassCastException before any work is done. The branches render
 * composables, look up characters, fold coroutine contexts, find serializers, insert list headers
 * and select item keys. Any classId outside 0 to 26 takes the final no-op branch.
 */
package org.valnoria.ldsmusic.ui

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.media3.common.MediaItem
import io.ktor.http.HttpMethod
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.internal.ThreadState
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ux.downloads.DownloadItem
import org.valnoria.ldsmusic.ux.endoflife.EndOfLifeScreen
import org.valnoria.ldsmusic.ux.playlist.sync.BrandedIconImage
import org.valnoria.ldsmusic.ux.playlist.sync.SyncImage
import org.valnoria.ldsmusic.ux.songs.song.PreventSleep
import org.valnoria.ldsmusic.ux.songs.song.SongUiState
import org.valnoria.media.common.TimeFormatUtil
import org.valnoria.mobile.ui.compose.material3.language.LanguageItem

/**
 * Shared two-argument lambda; [classId] selects which body runs.
 */
class SharedRowLambda(val classId: Int) : Function2<Any?, Any?, Any?> {

  /**
   * The first argument is discarded, so this behaves exactly like the primary constructor.
   */
  constructor(unused: Int, classId: Int) : this(classId)

  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (classId) {
      0 -> {
        val p1 = p1 as ComposerImpl
        p2 as Int
        SharedRow(updateChangedFlags(1), p1)
        return Unit
      }
      1 -> {
        val p1 = p1 as CharSequence
        p2 as Int
        // Throws IndexOutOfBoundsException when p2 is outside 0 until length.
        val ch = p1.get(index = p2)
        return ch
      }
      2 -> {
        val p1 = p1 as HttpMethod
        p2 as Int
        // Indexes the method name, so for GET an index of 1 yields 'E'.
        val ch = p1.value.get(index = p2)
        return ch
      }
      3 -> {
        val p1 = p1 as String
        p2 as Element
        // Joins elements left to right: "" with A gives "A", then "A" with B gives "A, B".
        if (p1.isEmpty()) {
          return p2.toString()
        } else {
          return "${p1}, ${p2}"
        }
      }
      4 -> {
        val left = p1 as CoroutineContext
        p2 as Element
        // Drops any element already under p2's key so p2 replaces it, then moves the interceptor
        // to the outermost position. Example: left holding Name and Dispatcher, with p2 a Job,
        // becomes ((Name, Job), Dispatcher).
        var combined = left.minusKey(key = p2.key)
        if (combined === EmptyCoroutineContext) {
          return p2
        } else {
          val interceptor = combined[ContinuationInterceptor.Key]
          if (interceptor == null) {
            return CombinedContext(left = combined, element = p2)
          } else {
            combined = combined.minusKey(key = ContinuationInterceptor.Key)
            if (combined === EmptyCoroutineContext) {
              return CombinedContext(left = p2, element = interceptor)
            } else {
              return CombinedContext(left = CombinedContext(left = combined,
                  element = p2), element = interceptor)
            }
          }
        }
      }
      5 -> {
        val p1 = p1 as Boolean
        p2 as Element
        return p1
      }
      6 -> {
        val p1 = p1 as CoroutineContext
        p2 as Element
        return p1.plus(context = p2)
      }
      7 -> {
        val p1 = p1 as CoroutineContext
        p2 as Element
        return p1.plus(context = p2)
      }
      8 -> {
        val p1 = p1 as Int
        p2 as Element
        // Folding from 0 adds 1 per element, giving the element count.
        return p1.plus(1)
      }
      9 -> {
        val accumulator = p1
        p2 as Element
        // Elements that are not ThreadContextElement pass the accumulator through unchanged.
        // Starting from 0, the first thread element replaces the accumulator with itself. A second
        // one finds a non-Int and returns 2, and a third returns 3.
        val result = if (p2 is ThreadContextElement<*>) {
          val state = if (accumulator is Int) accumulator else 1
          if (state == 0) p2 else state.plus(1)
        } else accumulator
        return result
      }
      10 -> {
        val accumulator = p1 as ThreadContextElement<*>?
        p2 as Element
        // Once the accumulator is non-null it is kept, so the first ThreadContextElement met in
        // fold order wins.
        val result = accumulator ?: (p2 as? ThreadContextElement<*>)
        return result
      }
      11 -> {
        val p1 = p1 as ThreadState
        p2 as Element
        if (p2 is ThreadContextElement<*>) {
          // The old value and the element go into the same slot i, which is then incremented, so
          // values[k] and elements[k] stay paired in fold order.
          val oldValue = (p2 as ThreadContextElement<Any?>).updateThreadContext(p1.context)
          val index = p1.i++
          p1.values[index] = oldValue
          p1.elements[index] = p2
        }
        return p1
      }
      12 -> {
        val p1 = p1 as KClass<Any>
        p2 as List<KType>
        val argSerializers =
            EmptySerializersModule().serializersForParameters(p2, true)!!
        val result = p1.parametrizedSerializerOrNull(argSerializers) {
            p2[0].classifier }
        return result
      }
      13 -> {
        val p1 = p1 as KClass<Any>
        p2 as List<KType>
        val argSerializers =
            EmptySerializersModule().serializersForParameters(p2, true)!!
        val serializer = p1.parametrizedSerializerOrNull(argSerializers) {
            p2[0].classifier }
        // A null serializer stays null instead of being wrapped as nullable.
        val result = serializer?.nullable
        return result
      }
      14 -> {
        p1 as Int
        p2 as Int
        return Unit
      }
      15 -> {
        p1 as ListElement.Item?
        p2 as ListElement.Item?
        if (p2 == null) {
          return null
        } else {
          if (p1 == null || p1.headerName != p2.headerName) {
            val result = ListElement.Header(p2.headerName, false)
            return result
          } else {
            return null
          }
        }
      }
      16 -> {
        // The index is ignored, and the item's own key is returned.
        p1 as Int
        p2 as DownloadItem
        return p2.key
      }
      17 -> {
        val p1 = p1 as ComposerImpl
        p2 as Int
        EndOfLifeScreen(updateChangedFlags(1), p1)
        return Unit
      }
      18 -> {
        p1 as MediaItem
        p2 as Boolean
        return Unit
      }
      19 -> {
        p1 as Long
        p2 as Boolean
        // Both arguments are passed straight through, with the Boolean choosing a variant of the
        // millisecond format.
        return TimeFormatUtil.formatMs(p1, p2)
      }
      20 -> {
        p1 as Int
        p2 as PlaylistWithPlaylistItems
        return p2.playlist.id
      }
      21 -> {
        p1 as Int
        p2 as PlaylistItem
        return p2.key
      }
      22 -> {
        val p1 = p1 as ComposerImpl
        p2 as Int
        SyncImage(updateChangedFlags(1), p1)
        return Unit
      }
      23 -> {
        val p1 = p1 as ComposerImpl
        p2 as Int
        BrandedIconImage(updateChangedFlags(1), p1)
        return Unit
      }
      24 -> {
        p1 as Int
        p2 as Boolean
        // Each call creates a new flow seeded with a default SongUiState, and both arguments are
        // ignored.
        return MutableStateFlow(SongUiState())
      }
      25 -> {
        val p1 = p1 as ComposerImpl
        p2 as Int
        PreventSleep(updateChangedFlags(1), p1)
        return Unit
      }
      26 -> {
        p1 as Int
        p2 as MediaItem
        return p2.mediaId
      }
      else -> {
        p1 as LanguageItem
        p2 as Map<*, *>
        return Unit
      }
    }
  }
}
