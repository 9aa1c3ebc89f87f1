/*
 * Makes sure a locale's catalog is installed in a background coroutine and reports success through
 * onComplete. An installed catalog reports true at once. Otherwise a progress dialog titled with
 * the language's native name is shown while the assets utility installs or updates the catalog,
 * and that result is passed on.
 */
package org.valnoria.ldsmusic.domain

import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository
import org.valnoria.ldsmusic.util.AssetsUtil
import org.valnoria.mobile.download.direct.DirectDownloader
import org.valnoria.mobile.ui.compose.material3.dialog.ProgressIndicatorDialogUiState

class InstallCatalogWhenNeededUseCase(
    private val appScope: CoroutineScope,
    private val assetsUtil: AssetsUtil,
    private val downloadCatalogRepository: DownloadedCatalogRepository,
    private val languageRepository: LanguageRepository,
) {
    private val directDownloader = DirectDownloader()

    operator fun invoke(
        locale: LegacyLocaleCode,
        onShowDialog: (ProgressIndicatorDialogUiState) -> Unit,
        onComplete: (Boolean) -> Unit,
    ) {
        // Launched in appScope, so invoke returns immediately and the work runs independently of
        // the caller's lifetime.
        appScope.launch {
            // A missing native name becomes an empty string, which is used only in the dialog
            // title.
            val languageName = languageRepository.getLanguageNativeNameByLocale(locale)?.value ?: ""
            if (downloadCatalogRepository.isCatalogInstalled(locale.value)) {
                onComplete(true)
            } else {
                // The dialog is shown before installation starts. Dismissing it reports false but
                // does not stop the install, whose own result still reaches onComplete afterwards.
                onShowDialog(
                    ProgressIndicatorDialogUiState(
                        title = { stringResource(R.string.language_status_downloading, languageName) },
                        onDismiss = { onComplete(false) },
                    )
                )
                onComplete(assetsUtil.installOrUpdateCatalog(locale.value))
            }
        }
    }
}
