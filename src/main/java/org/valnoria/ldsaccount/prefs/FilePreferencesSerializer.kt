/*
 * Adapts DataStore's PreferencesSerializer, which works on Okio buffers, to plain Java streams by
 * wrapping each given stream in an Okio buffer.
 */
package org.valnoria.ldsaccount.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import java.io.InputStream
import java.io.OutputStream
import okio.buffer
import okio.sink
import okio.source

object FilePreferencesSerializer {
  /**
   * The use block closes the buffered source and, through it, the passed stream once reading ends.
   */
  suspend fun readFrom(input: InputStream): Preferences {
    input.source().buffer().use { bufferedSource ->
      return PreferencesSerializer.readFrom(bufferedSource)
    }
  }

  suspend fun writeTo(t: Preferences, output: OutputStream) {
    output.sink().buffer().use { bufferedSink ->
      PreferencesSerializer.writeTo(t, bufferedSink)
      bufferedSink.flush()
    }
  }
}
