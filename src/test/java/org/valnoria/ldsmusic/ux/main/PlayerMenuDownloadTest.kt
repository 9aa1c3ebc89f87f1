package org.valnoria.ldsmusic.ux.main

import android.net.ConnectivityManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.ldsmusic.screenTexts
import org.valnoria.mobile.ui.compose.material3.dialog.MessageDialogUiState

/** The full player's menu downloads the playing song; offline, the app says it needs a connection instead. */
class PlayerMenuDownloadTest : SavedQueueStart() {
    @Test
    fun theMenusDownloadSaysWhenOfflineAndOtherwiseDownloadsThePlayingSong() {
        val model = startWithSavedQueue()
        val menu = model.anchoredMediaPlayerUiState.playerMenuItemsFlow
        // the full player collects its menu while it shows
        menu.launchIn(model.viewModelScope)
        val download = idleUntil { menu.value.additionalMenuItems.firstOrNull() }
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, ShadowNetworkCapabilities.newInstance())

        download.onClick()
        val offline = app.getString(R.string.play_audio_network_dialog_title)
        idleUntil { screenTexts(activity).takeIf { offline in it } }
        (model.dialogUiStateFlow.value as MessageDialogUiState).onConfirm!!(Unit)
        idleUntil { screenTexts(activity).takeIf { offline !in it } }

        TestDevice.online(app)
        download.onClick()
        // the second song of the saved queue, the one playing, is queued with the system's download manager in its audio type
        val queued = idleUntil { runBlocking { model.appDataRepository.allDownloadQueueFlow().first() }.singleOrNull() }
        assertEquals(listOf("eng-2", "AUDIO_VOCAL"), listOf(queued.documentId.value, queued.downloadItemType.name))
    }
}
