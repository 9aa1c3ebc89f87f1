/*
 * Shows a Text with the R.string.new_playlist_prompt_description string, unless the changed flags
 * and the composer let the whole group be skipped.
 */
package org.valnoria.ldsmusic.ux.playlist.create

import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.sqlite.SQLite

import kotlin.Unit
import kotlin.jvm.functions.Function2

import org.valnoria.ldsmusic.R

internal object CreatePlaylistPromptDescriptionLambda : Function2<Composer, Int, Unit> {
  override fun invoke(p0: Composer, p1: Int) {
    val composer = p0 as ComposerImpl
    // Only the low two bits of p1 count here: p1 = 2 or 6 may skip, while p1 = 0, 1 or 3 always
    // draws.
    if ((p1 and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      Text__4IGK_g(SQLite.stringResource(R.string.new_playlist_prompt_description, composer), null, 0L, 0L,
          null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
  }
}
