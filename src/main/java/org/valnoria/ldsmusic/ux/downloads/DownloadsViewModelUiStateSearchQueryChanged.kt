/*
 * Passes each new search query string straight to the view model's onSearchQueryChanged,
 * synchronously.
 */
package org.valnoria.ldsmusic.ux.downloads

@Suppress("ClassName")
internal class `DownloadsViewModelUiStateSearchQueryChanged`(private val `receiver`: `DownloadsViewModel`) :
	Function1<String, Unit> {
	override operator fun invoke(p1: String): Unit = receiver.`onSearchQueryChanged`(p1)
}
