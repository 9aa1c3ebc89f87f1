/*
 * Calls MobileCdnService for the stop-info list while startup waits, picks the entry whose
 * androidPackage equals this app's package string, parses its stopDate and saves it through
 * SettingsRepository. Both services come from a Hilt entry point because this runs before normal
 * injection. A non-success response or a missing entry leaves the stored date unchanged. A parse
 * failure does the same but is logged.
 */
package org.valnoria.ldsmusic.startup

import android.content.Context
import androidx.startup.Initializer
import co.touchlab.kermit.Logger
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.webservice.mobilecdn.MobileCdnService
import org.valnoria.mobile.network.ApiResponse

/**
 * Fetches the stop info and stores the stop date for this app.
 */
internal class StopInfoInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val startingTime = System.currentTimeMillis()

        // Initialize Hilt manually for early usage
        val applicationContext = context.applicationContext ?: throw IllegalStateException("Missing Application Context")
        val injector = EntryPoints.get(applicationContext, InitializationInjector::class.java)
        val mobileCdnService = injector.mobileCdnService
        val settingsRepository = injector.settingsRepository

        // runBlocking moves the request onto the IO dispatcher, but the thread that called create
        // still waits until it finishes, so startup is delayed by the network round trip.
        runBlocking(context = Dispatchers.IO) {
            // Every ApiResponse type other than Success falls into the empty else branch.
            when (val response = mobileCdnService.getStopInfo()) {
                is ApiResponse.Success -> {
                    // find returns the first matching entry, or null, in which case apply is
                    // skipped.
                    response.data.find { it.androidPackage == "org.valnoria.ldsmusic" }?.apply {
                        try {
                            // LocalDate.parse only accepts ISO yyyy-MM-dd text; any other form
                            // throws.
                            settingsRepository.setStopDate(LocalDate.parse(this.stopDate))
                        } catch (e: Exception) {
                            // The catch also covers exceptions thrown by setStopDate, so no
                            // failure here stops startup.
                            Logger.e("Failed to parse stop date: ${this.stopDate}", e)
                        }
                    }
                }

                else -> {}
            }
        }

        val currentTimeMillis = System.currentTimeMillis()
        Logger.i("STARTUP Initializer: ${this::class.simpleName} finished (${currentTimeMillis - startingTime}ms)")
    }

    /**
     * Listing LoggingInitializer makes it run before this initializer.
     */
    override fun dependencies() = listOf(LoggingInitializer::class.java)

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface InitializationInjector {
        val mobileCdnService: MobileCdnService
        val settingsRepository: SettingsRepository
    }
}
