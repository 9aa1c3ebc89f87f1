/*
 * Keeps the record of downloaded language catalogs in the app database and hands out the DAOs for
 * catalog, MusicXML and PDF downloads. Construction blocks on ioDispatcher while fixLastSynced
 * gets the current time, so that call finishes before the repository can be used.
 * isCatalogInstalled and recordCatalogDownloaded both look a row up by languageId wrapped as
 * LegacyLocaleCode. Recording then updates the row it finds or inserts a new one.
 */
package org.valnoria.ldsmusic.model.repository

import java.time.OffsetDateTime

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking

import org.valnoria.ldsmusic.domain.LanguageName
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.UNKNOWN_LANGUAGE_NAME
import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper
import org.valnoria.ldsmusic.model.db.app.downloadedcatalog.DownloadedCatalog
import org.valnoria.ldsmusic.model.db.app.downloadedcatalog.DownloadedCatalogDao
import org.valnoria.ldsmusic.model.db.app.downloadedmusicxml.DownloadedMusicXmlDao
import org.valnoria.ldsmusic.model.db.app.downloadedpdf.DownloadedPdfDao

class DownloadedCatalogRepository(
    private val appDatabaseWrapper: AppDatabaseWrapper,
    private val ioDispatcher: CoroutineDispatcher,
) {

    init {
        // runBlocking holds the constructing thread until the DAO call returns, so building this
        // object on the main thread stalls it.
        runBlocking(ioDispatcher) {
            downloadedCatalogDao().fixLastSynced(OffsetDateTime.now())
        }
    }

    /**
     * Each getter reads appDatabaseWrapper.database on every call, so it follows whatever database
     * the wrapper holds then.
     */
    fun downloadedCatalogDao(): DownloadedCatalogDao = appDatabaseWrapper.database.downloadedCatalogDao()

    fun downloadedMusicXmlDao(): DownloadedMusicXmlDao = appDatabaseWrapper.database.downloadedMusicXmlDao()

    fun downloadedPdfDao(): DownloadedPdfDao = appDatabaseWrapper.database.downloadedPdfDao()

    suspend fun isCatalogInstalled(languageId: String): Boolean =
        downloadedCatalogDao().findByLanguageId(LegacyLocaleCode(languageId)) != null

    suspend fun recordCatalogDownloaded(
        languageId: String,
        languageName: String?,
        installedVersion: Long,
    ) {
        // An existing row only gets a new installedVersion and lastSynced; its stored languageName
        // is kept even when a different name is passed.
        downloadedCatalogDao().findByLanguageId(LegacyLocaleCode(languageId))?.let { downloadedCatalog ->
            downloadedCatalogDao().update(
                downloadedCatalog.copy(
                    installedVersion = installedVersion,
                    lastSynced = OffsetDateTime.now(),
                )
            )
        } ?: run {
            // Reached only when no row matched, and a null languageName is stored as
            // UNKNOWN_LANGUAGE_NAME. For example, recording an absent id with a null name and
            // version 3 inserts version 3 with the unknown name.
            downloadedCatalogDao().insert(
                DownloadedCatalog(
                    languageId = LegacyLocaleCode(languageId),
                    languageName = languageName?.let { LanguageName(it) } ?: UNKNOWN_LANGUAGE_NAME,
                    installedVersion = installedVersion,
                    lastSynced = OffsetDateTime.now(),
                )
            )
        }
    }

}
