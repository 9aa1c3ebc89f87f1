/*
 * Installs style and font bundles by downloading versioned zip files, unpacking them into app
 * directories and recording the installed version numbers in settings. The install-or-update
 * methods check connectivity and record the check time. They then ask the matching version method
 * whether a different version is wanted, download the zip to the internal downloads directory and
 * hand it to the matching install-downloaded method. That method unzips into a staging directory,
 * stores the version parsed from the file name, clears the target directory except one preserved
 * entry and moves the staged entries in. One companion-level flag is shared by both update paths
 * and all instances, so a styles update and a fonts update never run at once.
 */
package org.valnoria.ldsmusic.util

import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import java.time.OffsetDateTime
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.first
import okio.FileSystem
import okio.Path
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil
import org.valnoria.ldsmusic.util.ext.absolutePath
import org.valnoria.ldsmusic.util.ext.moveTo
import org.valnoria.ldsmusic.util.ext.unZip
import org.valnoria.mobile.download.direct.DirectDownloadRequest
import org.valnoria.mobile.download.direct.DirectDownloader
import org.valnoria.mobile.network.NetworkUtil

class StylesUpdateUtil(
    private val catalogServiceUtil: CatalogServiceUtil,
    private val devSettingsRepository: DevSettingsRepository,
    private val fileSystem: FileSystem,
    private val fileUtil: FileUtil,
    private val httpClient: HttpClient,
    private val networkUtil: NetworkUtil,
    private val remoteConfig: RemoteConfig,
    private val settingsRepository: SettingsRepository,
) {
    /**
     * Only inspects the local directory and never downloads; returns false when styles look
     * absent, and in that case also resets a positive stored version to 0.
     */
    suspend fun initStyles(): Boolean {
        Logger.i("Preparing Styles...")

        val stylesInstalled: Boolean
        val stylesDir = fileUtil.getDirectory("styles")
        // Fewer than two entries counts as not installed, so a directory left holding a single
        // entry, such as the preserved fonts entry, reports false.
        if (fileSystem.exists(stylesDir) && fileSystem.list(stylesDir).size >= 2) {
            stylesInstalled = true
        } else {
            stylesInstalled = false
            val stylesVersion = settingsRepository.stylesVersionFlow.first()
            if (stylesVersion > 0) {
                // a styles version is recorded but no styles directory exists
                Logger.e("Styles missing!  stylesVersion > 0 but there are no styles... resetting")
                settingsRepository.setStylesVersionAsync(0)
            }
        }

        return stylesInstalled
    }

    /**
     * Returns the version to fetch, or null when it matches the installed one. For example, remote
     * "12" with stored 12 gives null, but stored 0 gives "12". The comparison is an exact string
     * match against the stored Int, so any formatting difference counts as an update.
     */
    suspend fun getUpdateVersion(): String? {
        var version = catalogServiceUtil.fetchStylesVersion()

        if (devSettingsRepository.developerModeFlow.first()) {
            // force overwrite if developerMode is on
            if (devSettingsRepository.stylesVersionFlow.first() != "0") {
                version = devSettingsRepository.stylesVersionFlow.first()
            }
        }

        val installedVersion = settingsRepository.stylesVersionFlow.first().toString()

        return if (version != installedVersion) version else null
    }

    /**
     * Every failure after the existence check deletes the downloaded zip. Success is judged only
     * by the styles directory being non-empty afterwards.
     */
    fun installDownloadedStyles(targetFile: Path): Boolean {
        Logger.i("Processing downloaded styles for [${fileSystem.absolutePath(targetFile)}]")
        if (!fileSystem.exists(targetFile)) {
            Logger.e("downloaded styles zip file does not exist")
            return false
        }

        val stylesStagingDir = fileUtil.getDirectory("styles-staging")

        // Unpacking into a separate staging directory leaves the current styles untouched if the
        // zip is bad.
        if (!unZip(targetFile.toFile(), stylesStagingDir.toFile())) {
            Logger.e("Failed to unzip styles zip file")
            fileSystem.deleteRecursively(targetFile)
            return false
        }
        if (
            !fileSystem.exists(stylesStagingDir) ||
            fileSystem.list(stylesStagingDir).isEmpty()
        ) {
            Logger.e("styles zip file contained no files")
            fileSystem.deleteRecursively(targetFile)
            return false
        }

        // set version number of installed styles
        val versionNum = targetFile.name.substringAfter("v").substringBefore(".").toIntOrNull() ?: 0
        settingsRepository.setStylesVersionAsync(versionNum)

        val stylesDir = fileUtil.getDirectory("styles")

        // make sure not to delete any fonts files
        fileSystem.list(stylesDir)
            .filter { it.name != "fonts" }.forEach(fileSystem::deleteRecursively)

        // move individual files from staging directory into final location
        fileSystem.list(stylesStagingDir).forEach {
            // Each top-level staged entry keeps its name in the styles directory.
            fileSystem.moveTo(it, stylesDir.resolve(it.name))
        }

        // remove empty staging directory
        fileSystem.deleteRecursively(stylesStagingDir)

        // The zip is removed on both branches, so a failed install must be retried by downloading
        // again.
        if (fileSystem.exists(stylesDir) && fileSystem.list(stylesDir).isNotEmpty()) {
            fileSystem.deleteRecursively(targetFile)
            return true
        } else {
            Logger.e("failed to move styles folder from staging to final location")
            fileSystem.deleteRecursively(targetFile)
            return false
        }
    }

    /**
     * Returns false without waiting if another styles or fonts update holds the shared flag. The
     * finally block clears the flag on every exit, including early returns and exceptions.
     */
    suspend fun installOrUpdateStyles(): Boolean {
        if (!checkInProgress.compareAndSet(false, true)) {
            Logger.w("Styles Update skipped (already in process)")
            return false
        }

        try {
            if (!networkUtil.isConnected()) {
                return false
            }

            // Record the time of this update check before we process
            settingsRepository.setLastStylesUpdateDateTimeAsync(OffsetDateTime.now())

            val version = getUpdateVersion()
            // Null means the installed version already matches, so nothing is downloaded.
            version ?: run {
                Logger.d("Styles version is null")
                return false
            }

            // Version "12" is fetched from assets/styles/12.zip and saved as styles-v12.zip.
            // installDownloadedStyles later parses 12 back out of that name.
            val updateUrl = "${remoteConfig.getBaseEndpoint()}assets/styles/$version.zip"
            var targetFile = fileUtil.getDownloadsDirInternal().resolve("styles-v$version.zip")

            val result = DirectDownloader().download(
                httpClient,
                DirectDownloadRequest(
                    downloadUrl = updateUrl,
                    fileSystem = fileSystem,
                    targetFile = targetFile
                )
            )
            // The result is true only when both the download and the install succeed.
            return if (result.success) {
                installDownloadedStyles(targetFile)
            } else {
                Logger.e(
                    """Failed to download [${updateUrl}] -> [$targetFile]
                    |code: [${result.code}]
                    |reason: [${result.message}""".trimMargin()
                )
                false
            }
        } finally {
            checkInProgress.set(false)
        }
    }

    /**
     * Same rule as getUpdateVersion, but it uses the fonts version sources and the developer fonts
     * override.
     */
    suspend fun getFontsUpdateVersion(): String? {
        var version = catalogServiceUtil.fetchFontsVersion()

        if (devSettingsRepository.developerModeFlow.first()) {
            // force overwrite if developerMode is on
            if (devSettingsRepository.fontsVersionFlow.first() != "0") {
                version = devSettingsRepository.fontsVersionFlow.first()
            }
        }

        val installedVersion = settingsRepository.fontsVersionFlow.first().toString()

        return if (version != installedVersion) version else null
    }

    /**
     * Mirrors installDownloadedStyles using the fonts directories, but here it is a "styles" entry
     * that survives the clearing step.
     */
    fun installDownloadedFont(targetFile: Path): Boolean {
        Logger.i("Processing downloaded fonts for [${fileSystem.absolutePath(targetFile)}]")
        if (!fileSystem.exists(targetFile)) {
            Logger.e("downloaded fonts zip file does not exist")
            return false
        }

        val fontsStagingDir = fileUtil.getDirectory("fonts-staging")

        if (!unZip(targetFile.toFile(), fontsStagingDir.toFile())) {
            Logger.e("Failed to unzip styles zip file")
            fileSystem.deleteRecursively(targetFile)
            return false
        }
        if (
            !fileSystem.exists(fontsStagingDir) ||
            fileSystem.list(fontsStagingDir).isEmpty()
        ) {
            Logger.e("fonts zip file contained no files")
            fileSystem.deleteRecursively(targetFile)
            return false
        }

        // set version number of installed fonts
        val versionNum = targetFile.name.substringAfter("v").substringBefore(".").toIntOrNull() ?: 0
        settingsRepository.setFontsVersionAsync(versionNum)

        val fontsDir = fileUtil.getDirectory("fonts")

        // make sure not to delete styles subdirectory files
        fileSystem.list(fontsDir)
            .filter { it.name != "styles" }.forEach(fileSystem::deleteRecursively)

        // move individual files from staging directory into final location
        fileSystem.list(fontsStagingDir).forEach {
            // Each top-level staged entry keeps its name in the fonts directory.
            fileSystem.moveTo(it, fontsDir.resolve(it.name))
        }

        // remove empty staging directory
        fileSystem.deleteRecursively(fontsStagingDir)

        // An empty fonts directory after the move counts as failure, and the zip is deleted either
        // way.
        if (fileSystem.exists(fontsDir) && fileSystem.list(fontsDir).isNotEmpty()) {
            fileSystem.deleteRecursively(targetFile)
            return true
        } else {
            Logger.e("failed to move fonts folder from staging to final location")
            fileSystem.deleteRecursively(targetFile)
            return false
        }
    }

    /**
     * Uses the same flag as installOrUpdateStyles, so a running styles update makes this return
     * false, and the reverse also holds.
     */
    suspend fun installOrUpdateFonts(): Boolean {
        if (!checkInProgress.compareAndSet(false, true)) {
            Logger.w("Fonts Update skipped (already in process)")
            return false
        }

        try {
            if (!networkUtil.isConnected()) {
                return false
            }

            // Record the time of this update check before we process
            settingsRepository.setLastFontsUpdateDateTimeAsync(OffsetDateTime.now())

            val version = getFontsUpdateVersion()
            version ?: run {
                Logger.d("Fonts version is null")
                return false
            }
            val updateUrl = "${remoteConfig.getBaseEndpoint()}assets/fonts/$version.zip"
            // Version "3" is saved as fonts-v3.zip, which installDownloadedFont parses back to 3.
            var targetFile = fileUtil.getDownloadsDirInternal().resolve("fonts-v$version.zip")

            val result = DirectDownloader().download(
                httpClient,
                DirectDownloadRequest(
                    downloadUrl = updateUrl,
                    fileSystem = fileSystem,
                    targetFile = targetFile
                )
            )
            return if (result.success) {
                installDownloadedFont(targetFile)
            } else {
                Logger.e(
                    """Failed to download [${updateUrl}] -> [$targetFile]
                    |code: [${result.code}]
                    |reason: [${result.message}""".trimMargin()
                )
                false
            }
        } finally {
            checkInProgress.set(false)
        }
    }

    companion object {
        /**
         * Because it lives in the companion object, the flag is shared by every instance of the
         * class, not held per object.
         */
        private val checkInProgress = AtomicBoolean(false)
    }
}
