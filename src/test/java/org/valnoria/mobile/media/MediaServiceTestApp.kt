package org.valnoria.mobile.media

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import androidx.media3.session.MediaSessionService
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.ldsmusic.media.SMPlayerManager
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.util.MediaPlayerUtil
import org.valnoria.media.cast.CastManager
import org.valnoria.media.model.datastore.MediaLibraryPreferenceDataSource
import org.valnoria.media.model.repository.MediaLibraryPlayerRepository

/**
 * The player tests' application: Robolectric binds the real MediaService (ExoPlayer in a MediaSession), whose
 * members a service component hands in, as Hilt's would. [bind] connects a player to it; [close] ends its session.
 */
class MediaServiceTestApp : Application(), GeneratedComponentManager<Any> {
    private var inject: (MediaService) -> Unit = {}
    private var service: MediaService? = null
    private var player: SMPlayerManager? = null

    override fun generatedComponent(): Any = object : GeneratedComponent, ServiceComponentManager.ServiceComponentBuilderEntryPoint {
        override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
            override fun service(service: Service): ServiceComponentBuilder = this
            override fun build(): ServiceComponent = object : ServiceComponent, GeneratedComponent, MediaService_GeneratedInjector {
                override fun injectMediaService(unsafeCastToRequestedType: MediaService) = inject(unsafeCastToRequestedType)
            }
        }
    }

    /**
     * Declares the media service, makes the player with [newPlayer] (whose controller then binds it), hands the
     * service that player and the app's objects, and returns the player once connected.
     */
    fun bind(appScope: CoroutineScope, settingsRepository: SettingsRepository, newPlayer: () -> SMPlayerManager): SMPlayerManager {
        val component = ComponentName(this, MediaService::class.java)
        shadowOf(packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = this@MediaServiceTestApp.packageName
            name = MediaService::class.java.name
            exported = true
        })
        shadowOf(packageManager).addIntentFilterForService(component, IntentFilter(MediaSessionService.SERVICE_INTERFACE))
        val mediaPlayerUtil = MediaPlayerUtil(MediaLibraryPlayerRepository(MediaLibraryPreferenceDataSource(this)))
        val player = newPlayer().also { this.player = it }
        inject = { service ->
            this.service = service
            service.castManager = CastManager()
            service.playerApi = player
            service.mainDispatcher = Dispatchers.Main
            service.appScope = appScope
            service.settingsRepository = settingsRepository
            service.mediaPlayerUtil = mediaPlayerUtil
        }
        // getController() waits for the connection, which the main looper makes: wait off it.
        val connected = Executors.newSingleThreadExecutor().submit<Boolean> { player.getController() != null }
        assertTrue(TestDevice.stepUntil(400) { connected.isDone } && connected.get())
        return player
    }

    /**
     * A downloaded song [name]: [minutes] of 16-bit mono PCM in a WAV file of the app's files. Each idle step moves
     * the player's clock 50 ms, so a song must outlast the steps a check takes.
     */
    fun wav(name: String, minutes: Int): File {
        val file = File(filesDir, "$name.wav")
        val samples = 8_000 * 60 * minutes
        val data = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + samples * 2); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(8_000); putInt(16_000); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(samples * 2)
            repeat(samples) { putShort(((it % 40) * 400 - 8_000).toShort()) }
        }
        file.writeBytes(data.array())
        return file
    }

    fun close() {
        // Media3 keeps every live session in one process-wide list: end this test's session.
        player?.getController()?.release()
        service?.onDestroy()
    }
}
