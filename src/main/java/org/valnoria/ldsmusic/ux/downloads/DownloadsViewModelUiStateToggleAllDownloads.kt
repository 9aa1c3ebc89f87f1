/*
 * A no-argument function value that calls onToggleAllDownloads on the view model synchronously.
 */
package org.valnoria.ldsmusic.ux.downloads

@Suppress("ClassName")
internal class `DownloadsViewModelUiStateToggleAllDownloads`(private val `receiver`: `DownloadsViewModel`) :
	Function0<Unit> {
	override operator fun invoke(): Unit = receiver.`onToggleAllDownloads`()
}
