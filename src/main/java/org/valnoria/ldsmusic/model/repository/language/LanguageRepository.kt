/*
 * Keeps a locally stored language table in step with a remote catalog and serves it as sorted,
 * searchable display items. getAllLanguageNameItems reads rows through the dao and, when none
 * exist, runs updateLanguageList before reading again. updateLanguageList lets only one update run
 * at a time across all instances, using a flag in the companion object. The update itself checks
 * connectivity, compares the catalog version with the stored one, downloads the list and replaces
 * every row before saving the new version.
 */
package org.valnoria.ldsmusic.model.repository.language

import co.touchlab.kermit.Logger
import java.util.concurrent.atomic.AtomicBoolean
import org.valnoria.ldsmusic.domain.IsoLocale
import org.valnoria.ldsmusic.domain.LanguageName
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper
import org.valnoria.ldsmusic.model.db.app.language.Language
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil
import org.valnoria.mobile.network.NetworkUtil

class LanguageRepository(
    private val appDatabaseWrapper: AppDatabaseWrapper,
    private val catalogServiceUtil: CatalogServiceUtil,
    private val settingsRepository: SettingsRepository,
    private val languageRemoteDataSource: LanguageRemoteDataSource,
    private val networkUtil: NetworkUtil,
) {
    suspend fun getAllLanguageNameItems(searchText: String?): List<LanguageNameItem> {
        var allLanguages = languageDao().findAllLanguageIdAndLocale()
        // With no rows stored yet, the list is updated and read again.
        if (allLanguages.isEmpty()) {
            updateLanguageList()
            allLanguages = languageDao().findAllLanguageIdAndLocale()
        }

        return allLanguages
            .map {
                LanguageNameItem(
                    it.legacyCode,
                    java.util.Locale.forLanguageTag(it.bcp47).displayName.let { name -> if (name.equals(it.bcp47, ignoreCase = true)) it.languageName.value else name },
                    it.languageName.value
                )
            }
            .let {
                // A null or blank search returns every item, sorted by title; otherwise an item is
                // kept when its title or subtitle contains the text, ignoring case.
                if (searchText.isNullOrBlank()) {
                    it.sortedBy { it.title }
                } else {
                    it
                        .filter { item -> item.title.contains(searchText, ignoreCase = true) || item.subtitle.contains(searchText, ignoreCase = true) }
                        .sortedBy { it.title }
                }
            }
    }

    /**
     * A null locale returns null without querying the database.
     */
    suspend fun getLanguageNativeNameByLocale(locale: LegacyLocaleCode?): LanguageName? =
        locale?.let { languageDao().findNativeNameByLocale(it) }

    fun languageDao() = appDatabaseWrapper.database.languageDao()

    suspend fun updateLanguageList(): Boolean {
        // Only the caller that flips the flag from false to true proceeds; a concurrent caller
        // gets false at once.
        if (!languageCheckInProgress.compareAndSet(false, true)) {
            Logger.w("Language Update skipped (already in process)")
            return false
        }

        try {
            Logger.i("Check and Install Language Updates...")
            return updateLanguageListInternal()
        } finally {
            // The flag is cleared even when the update throws, so a later call can run.
            languageCheckInProgress.set(false)
        }
    }

    suspend fun updateLanguageListInternal(): Boolean {
        if (!networkUtil.isConnected()) {
            return false
        }

        val languagesAssetDto = catalogServiceUtil.fetchLanguagesAssetInfo()
            ?: run {
                Logger.e("Failed to get language asset information")
                return false
            }

        val currentLanguagesVersion = languagesAssetDto.version
        // A version of zero or below never counts as current, so the list is always downloaded
        // again.
        if (currentLanguagesVersion > 0 && currentLanguagesVersion == settingsRepository.getLanguagesVersion()) {
            Logger.i("Language List is up-to-date")
            return true
        }

        val languageList = languageRemoteDataSource.fetchLanguageList(languagesAssetDto.url)
        if (languageList.isNullOrEmpty()) {
            Logger.e("Unable to fetch language list")
            return false
        }

        // Entries without an ISO or legacy code are dropped, while a missing bcp47 or autonym
        // becomes an empty string.
        val languageDataList = languageList.mapNotNull { languageDto ->
            val isoCode = languageDto.isoCode ?: return@mapNotNull null
            val legacyCode = languageDto.legacyCode ?: return@mapNotNull null

            Language(
                bcp47 = languageDto.bcp47 ?: "",
                isoLocale = IsoLocale(isoCode),
                languageName = LanguageName(languageDto.autonym ?: ""),
                legacyCode = LegacyLocaleCode(legacyCode),
            )
        }

        languageDao().deleteAll()
        languageDao().insertAll(languageDataList)
        // The version is saved only after the rows are replaced, so a failure before this line
        // leaves the old version and the next call downloads again.
        settingsRepository.setLanguagesVersion(currentLanguagesVersion)

        return true
    }

    companion object {
        /**
         * Being in the companion object, the flag is shared by every repository instance.
         */
        private val languageCheckInProgress = AtomicBoolean(false)

        /**
         * JvmField exposes the map to Java as a static field with no getter.
         */
        @JvmField
        val localeMappings = mapOf(
            "sqi" to "alb",
            "spa-ES" to "esp",
            "por-PT" to "ept",
            "yue-Hant" to "yue",
            "cmn-Hant" to "zho",
            "cmn-Hans" to "zhs",
        )
    }
}
