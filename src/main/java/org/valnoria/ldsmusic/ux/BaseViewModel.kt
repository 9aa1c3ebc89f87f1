/*
 * Base view model that holds the current locale as a state flow, keeps a language display-name
 * flow in step with it, and provides shared overflow menu items and search navigation. Navigation
 * calls go to the delegated ViewModelNavigationImpl. On each start it asks
 * verifyContentForLocaleFlow whether content exists for the current locale and, if not, posts a
 * dialog into dialogUiStateFlow. Subclasses override that check; by default content always exists.
 */
package org.valnoria.ldsmusic.ux

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.IsoLocaleName
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.UNKNOWN_ISO_LOCALE_NAME
import org.valnoria.ldsmusic.ui.dialog.EmptyStateDialogUiState
import org.valnoria.ldsmusic.ux.language.LanguageRoute
import org.valnoria.ldsmusic.ux.search.SearchRoute
import org.valnoria.ldsmusic.ux.settings.SettingsRoute
import org.valnoria.mobile.navigation.ViewModelNavigation
import org.valnoria.mobile.navigation.ViewModelNavigationImpl
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem

open class BaseViewModel(locale: String) : LifeCycleViewModel(), ViewModelNavigation by ViewModelNavigationImpl() {

    /**
     * Falls back to the device default locale's three-letter ISO language code.
     */
    constructor() : this(Locale.getDefault().isO3Language)

    val localeFlow = MutableStateFlow(LegacyLocaleCode(locale))

    val languageNameFlow = MutableStateFlow(IsoLocaleName(UNKNOWN_ISO_LOCALE_NAME))

    val languageOverflowMenuItem = AppBarMenuItem.OverflowMenuItem(
        resId = R.string.action_language,
        icon = Icons.Filled.Translate,
    ) {
        // Reads localeFlow.value when clicked, so the language screen receives the current locale
        // rather than the one given at construction.
        navigate(LanguageRoute(localeFlow.value))
    }

    val settingsOverflowMenuItem = AppBarMenuItem.OverflowMenuItem(
        resId = R.string.action_settings,
        icon = Icons.Filled.Settings,
    ) {
        navigate(SettingsRoute)
    }

    val defaultOverflowMenuItems = listOf(
        languageOverflowMenuItem,
        settingsOverflowMenuItem,
    )

    val defaultOverflowMenuItemsFlow = MutableStateFlow(defaultOverflowMenuItems)

    fun onClickSearch() {
        navigate(SearchRoute(locale = localeFlow.value))
    }

    init {
        // A StateFlow replays its current value, so the name is filled in for the initial locale
        // as well as for every later change.
        localeFlow.onEach {
            languageNameFlow.value = IsoLocaleName(Locale(it.value).displayName)
        }.launchIn(viewModelScope)
    }

    sealed class ContentResult
    data object ContentExists : ContentResult()
    /**
     * Carries the callback the missing-content dialog runs when the user confirms.
     */
    class ContentMissing(
        private val languageName: String,
        val onConfirmPopToRoot: () -> Unit,
    ) : ContentResult()

    /**
     * The default emits ContentExists once, so no dialog appears unless a subclass overrides this.
     */
    open fun verifyContentForLocaleFlow(locale: LegacyLocaleCode) = flow<ContentResult> {
        emit(ContentExists)
    }

    val dialogUiStateFlow = MutableStateFlow<DialogUiState<*>?>(null)

    override fun onStart() {
        // Each onStart launches a fresh collection that checks whichever locale is current at that
        // moment.
        verifyContentForLocaleFlow(localeFlow.value)
            .onEach {
                when (it) {
                    is ContentExists -> {
                        // Do nothing
                    }

                    is ContentMissing -> {
                        dialogUiStateFlow.value = EmptyStateDialogUiState(
                            imageVector = Icons.Filled.VisibilityOff,
                            text = { stringResource(R.string.missing_content_dialog_title) },
                            subtext = { stringResource(R.string.missing_content_dialog_text) },
                            buttonText = { stringResource(R.string.missing_content_dialog_confirm) },
                            onConfirm = { _ ->
                                dialogUiStateFlow.dismissDialog()
                                it.onConfirmPopToRoot()
                            },
                            actionText = { stringResource(R.string.missing_content_dialog_cancel) },
                            onDismiss = { popBackStack() },
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }
}
