/*
 * Shows the save action's Text in a RowScope slot, read from R.string.new_playlist_action_save,
 * unless the changed flags and the composer let the group be skipped.
 */
package org.valnoria.ldsmusic.ux.playlist.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.sqlite.SQLite

import kotlin.Unit
import kotlin.jvm.functions.Function3

import org.valnoria.ldsmusic.R

internal object CreatePlaylistSaveActionLambda : Function3<RowScope, Composer, Int, Unit> {
  override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
    val composer = p2 as ComposerImpl
    // Mask 0x11 tests bits 0 and 4 of p3: p3 = 16 or 20 gives 16 and may skip, while p3 = 17 or 0
    // gives 17 or 0 and always draws.
    if ((p3 and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      Text__4IGK_g(SQLite.stringResource(R.string.new_playlist_action_save, composer), null, 0L, 0L, null,
          null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
  }
}
