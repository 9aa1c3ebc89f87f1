/*
 * Runs first-launch setup only while the initial-content flag is unset: it schedules the content
 * download, sets the flag, refreshes the language list and prepares styles.
 */
package org.valnoria.ldsmusic.util

import kotlinx.coroutines.flow.first
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository
import org.valnoria.ldsmusic.work.WorkScheduler

class StartupUtil(
    private val settingsRepository: SettingsRepository,
    private val stylesUpdateUtil: StylesUpdateUtil,
    private val languageRepository: LanguageRepository,
    private val workScheduler: WorkScheduler,
) {
    suspend fun downloadInitialContent() {
        if (settingsRepository.initialContentDownloadedFlow.first()) return

        workScheduler.scheduleInitialContentDownload()
        settingsRepository.setInitialContentDownloadedAsync(true)

        languageRepository.updateLanguageList()

        initStyles()
    }

    /**
     * Returns true if the existing styles initialise. Otherwise it installs or updates styles and
     * then fonts, returning the fonts step's result and ignoring the styles step's result.
     */
    suspend fun initStyles(): Boolean {
        return if (stylesUpdateUtil.initStyles()) {
            true
        } else {
            stylesUpdateUtil.installOrUpdateStyles()
            stylesUpdateUtil.installOrUpdateFonts()
        }
    }
}
