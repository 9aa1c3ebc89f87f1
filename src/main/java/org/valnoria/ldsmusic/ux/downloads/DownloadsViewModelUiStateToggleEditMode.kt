/*
 * A no-argument function value that calls the view model's onToggleEditMode directly.
 */
package org.valnoria.ldsmusic.ux.downloads

@Suppress("ClassName")
internal class `DownloadsViewModelUiStateToggleEditMode`(private val `receiver`: `DownloadsViewModel`) :
	Function0<Unit> {
	override operator fun invoke(): Unit = receiver.`onToggleEditMode`()
}
