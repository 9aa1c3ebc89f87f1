/*
 * Wraps onChangePlayDropdownMenuVisibility as a function value that takes the new visibility flag
 * and passes it straight to the view model.
 */
package org.valnoria.ldsmusic.ux.downloads

@Suppress("ClassName")
internal class `DownloadsViewModelUiStateChangePlayDropdownMenuVisibility`(private val `receiver`: `DownloadsViewModel`) :
	Function1<Boolean, Unit> {
	override operator fun invoke(p1: Boolean): Unit = receiver.`onChangePlayDropdownMenuVisibility`(p1)
}
