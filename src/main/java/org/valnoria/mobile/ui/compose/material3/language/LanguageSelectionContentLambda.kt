/*
 * Holds fixed composable slot lambdas for the language picker: a search icon, localized search
 * placeholder text and a check mark for the current language. It also holds a preview lambda that
 * renders LanguageSelectionContent from built-in sample data. The sample state does nothing in
 * response to input. Its callbacks ignore their arguments, and nothing updates its flows, so the
 * preview shows a static snapshot.
 */
package org.valnoria.mobile.ui.compose.material3.language

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.MutableStateFlow
import org.valnoria.ldsmusic.R

/**
 * With a null content description, accessibility services do not announce the icon.
 */
val LanguageSearchIconLambda: @Composable () -> Unit = {
    Icon(Icons.Default.Search, null)
}

val LanguageSearchTextLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.uikit_find_by_name))
}

// Check mark centered in a box the size of the minimum touch target
val CurrentLanguageIconLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier.size(LocalViewConfiguration.current.minimumTouchTargetSize),
        contentAlignment = Alignment.Center,
    ) {
        // This check mark is also decorative, with no content description.
        Icon(Icons.Default.CheckCircle, null)
    }
}

val LanguageSelectionPreviewLambda: @Composable () -> Unit = {
    LanguageSelectionContent(fakeState())
}

/**
 * In the sample data English is the only current language in both groups. The ALL list repeats the
 * downloaded entries and adds Afrikaans. The filter text starts empty and the dialog state starts
 * as null.
 */
private fun fakeState(): LanguageSelectionUiState = LanguageSelectionUiState(
    dialogUiStateFlow = MutableStateFlow(null),
    filterTextFlow = MutableStateFlow(""),
    languageMapListFlow = MutableStateFlow(
        mapOf(
            LanguageItemType.DOWNLOADED to listOf(
                LanguageItemImpl("Albanian", "Shquip", isCurrentLanguage = false),
                LanguageItemImpl("English", "English", isCurrentLanguage = true),
                LanguageItemImpl("Finnish", "Suomi", isCurrentLanguage = false),
            ),
            LanguageItemType.ALL to listOf(
                LanguageItemImpl("Afrikaans", "Afrikaans", isCurrentLanguage = false),
                LanguageItemImpl("Albanian", "Shquip", isCurrentLanguage = false),
                LanguageItemImpl("English", "English", isCurrentLanguage = true),
                LanguageItemImpl("Finnish", "Suomi", isCurrentLanguage = false),
            ),
        )
    ),
    setFilterText = {},
    onLanguageClicked = { _, _ -> },
    onDeleteClicked = { _, _ -> },
)
