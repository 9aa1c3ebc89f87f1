/*
 * Zero-argument callable that toggles edit mode on the view model it holds.
 */
package org.valnoria.ldsmusic.ux.downloads

internal class DownloadsViewModelOverflowMenuItems1(
  private val `receiver`: DownloadsViewModel,
) : Function0<Unit> {
  override fun invoke() {
    receiver.onToggleEditMode()
  }
}
