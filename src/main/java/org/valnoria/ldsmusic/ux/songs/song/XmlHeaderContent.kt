/*
 * Holds a header composable and, when invoked, renders it wrapped in AppTheme.
 */
package org.valnoria.ldsmusic.ux.songs.song

import androidx.compose.runtime.Composable
import org.valnoria.ldsmusic.ui.theme.AppTheme

@Suppress("RedundantVisibilityModifier", "WeakerAccess", "unused")
public class XmlHeaderContent(private val headerContent: @Composable () -> Unit) {
  @Composable
  public operator fun invoke() {
    AppTheme {
      headerContent()
        }
  }
}
