/*
 * A function value with no arguments that calls the view model's onClickSearch directly.
 */
package org.valnoria.ldsmusic.ux.downloads

@Suppress("ClassName")
internal class `DownloadsViewModelUiStateClickSearch`(private val `receiver`: `DownloadsViewModel`) :
	Function0<Unit> {
	override operator fun invoke(): Unit = receiver.`onClickSearch`()
}
