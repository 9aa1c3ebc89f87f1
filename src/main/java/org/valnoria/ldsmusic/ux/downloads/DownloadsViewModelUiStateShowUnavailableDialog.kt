/*
 * Shows a message dialog by storing a new MessageDialogUiState in the view model's
 * dialogUiStateFlow, which replaces any dialog state already held there.
 */
package org.valnoria.ldsmusic.ux.downloads

import org.valnoria.mobile.ui.compose.material3.dialog.MessageDialogUiState

@Suppress("ClassName")
internal class `DownloadsViewModelUiStateShowUnavailableDialog`(private val `receiver`: `DownloadsViewModel`) :
	Function0<Unit> {
	override operator fun invoke(): Unit = run {
		receiver.`dialogUiStateFlow`.value = MessageDialogUiState(
			onDismiss = `DownloadsViewModelOnShowUnavailableDialog1`,
			content = `ComposableSingletons$DownloadsViewModelKt`.`lambda$_644131050`,
			onConfirm = `DownloadsViewModelOnShowUnavailableDialog2`,
			onDismissRequest = { receiver.`dialogUiStateFlow`.value = null }
		)
	}
}
