/*
 * Shows an app bar title with the text of R.string.new_playlist_page_title, unless the changed
 * flags and the composer let the group be skipped.
 */
package org.valnoria.ldsmusic.ux.playlist.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.sqlite.SQLite

import kotlin.Unit
import kotlin.jvm.functions.Function2

import org.valnoria.ldsmusic.R
import org.valnoria.pdf.AppBarTitle_b6BnsTs

internal object CreatePlaylistAppBarTitleLambda : Function2<Composer, Int, Unit> {
  override fun invoke(p0: Composer, p1: Int) {
    val composer = p0 as ComposerImpl
    // Skip when the composer reports nothing changed
    if ((p1 and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      AppBarTitle_b6BnsTs(SQLite.stringResource(R.string.new_playlist_page_title, composer), null, false, 0, 0, composer, 0, 30)
    }
  }
}
