/*
 * Shows a Text with the R.string.new_playlist_prompt_title string, unless the changed flags and
 * the composer let the whole group be skipped.
 */
package org.valnoria.ldsmusic.ux.playlist.create

import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.sqlite.SQLite

import kotlin.Unit
import kotlin.jvm.functions.Function2

import org.valnoria.ldsmusic.R

internal object CreatePlaylistPromptTitleLambda : Function2<Composer, Int, Unit> {
  override fun invoke(p0: Composer, p1: Int) {
    val composer = p0 as ComposerImpl
    // Both tests must pass to skip: with p1 = 2 but composer.skipping false, the Text is still
    // emitted.
    if ((p1 and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      Text__4IGK_g(SQLite.stringResource(R.string.new_playlist_prompt_title, composer), null, 0L, 0L, null,
          null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
  }
}
