/*
 * A no-argument function value that delegates directly to the view model's
 * onSetCurrentlyPlayingSessionId.
 */
package org.valnoria.ldsmusic.ux.downloads

@Suppress("ClassName")
internal class `DownloadsViewModelUiStateSetCurrentlyPlayingSessionId`(private val `receiver`: `DownloadsViewModel`) :
	Function0<Unit> {
	override operator fun invoke(): Unit = receiver.`onSetCurrentlyPlayingSessionId`()
}
