/*
 * Builds the app-wide Coil image loader when androidx.startup runs. It pulls the OkHttpClient and
 * FileUtil from Hilt through an entry point, because initializers are not injected. The loader
 * gets the two image interceptors and a disk cache in the app's image cache directory, then is
 * installed as Coil's default. It declares LoggingInitializer as a dependency, so the Logger is
 * configured before the timing message is written.
 */
package org.valnoria.ldsmusic.startup

import android.content.Context
import android.os.Build
import androidx.startup.Initializer
import co.touchlab.kermit.Logger
import coil.Coil
import coil.ImageLoader
import coil.disk.DiskCache
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.mobile.image.ImageAssetInterceptor
import org.valnoria.mobile.image.ImageRenditionsInterceptor

@Suppress("unused")
class CoilInitializer : Initializer<Unit> {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface CoilInitializerInjector {
        val okHttpClient: OkHttpClient
        val fileUtil: FileUtil
    }

    override fun create(context: Context) {
        val startTime = System.currentTimeMillis()
        // Hilt's singleton component hangs off the Application, so the entry point must be read
        // from the application context. A null context fails with IllegalStateException.
        val applicationContext = context.applicationContext ?: error("Missing Application Context")
        val injector = EntryPoints.get(applicationContext, CoilInitializerInjector::class.java)

        // newBuilder().build() gives a client that keeps the injected client's settings.
        val imageLoader = ImageLoader.Builder(context)
            .okHttpClient(
                injector.okHttpClient.newBuilder()
                    .build()
            )
            // hardware bitmaps only from Android P on
            .allowHardware(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            .components {
                add(ImageAssetInterceptor())
                add(ImageRenditionsInterceptor())
            }
            .diskCache {
                DiskCache.Builder()
                    .directory(injector.fileUtil.imageCacheDirectory)
                    .build()
            }
            .build()

        // After this, Coil requests that use the default loader go through the interceptors and
        // disk cache set above.
        Coil.setImageLoader(imageLoader)

        // Wall-clock time: a start of 1000 and an end of 1042 logs 42ms.
        val elapsed = System.currentTimeMillis() - startTime
        // Logged at Info, which passes the minimum severity set by LoggingInitializer.
        Logger.i { "STARTUP Initializer: ${CoilInitializer::class.simpleName} finished (${elapsed}ms)" }
    }

    // Gather the list of initializers that this one "depends" on
    override fun dependencies() = listOf(LoggingInitializer::class.java)
}
