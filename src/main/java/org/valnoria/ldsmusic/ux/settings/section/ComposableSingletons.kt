/*
 * Holds fixed composable lambdas for the settings sections, grouped in one nested object per
 * section. Each private lambda builds a fresh SettingsUiState with only the named flows set and
 * renders the section inside a Column.
 */
package org.valnoria.ldsmusic.ux.settings.section

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableStateFlow
import org.valnoria.ldsmusic.ux.settings.SettingsUiState

object ComposableSingletons {
    object DeveloperSectionKt {
        /**
         * Being internal, this is the only lambda here visible outside its object; it draws one
         * fixed Text.
         */
        internal val `lambda$578072767`: @Composable () -> Unit = {
            Text("Date when app will no longer be available")
        }

        // Developer section shown with its flow switched on
        private val `lambda$2089407258`: @Composable () -> Unit = {
            Column {
                // A new SnackbarHostState is created each time this runs, so nothing it holds
                // survives recomposition.
                DeveloperSection(
                    SettingsUiState(
                        developerModeEnabledFlow = MutableStateFlow<Boolean>(true),
                    ),
                    SnackbarHostState(),
                )
            }
        }
    }

    object InfoSectionKt {
        // Info section shown with its flow switched on
        private val `lambda$290354530`: @Composable () -> Unit = {
            Column {
                // Only showInfoFlow is set; the other flows keep their defaults.
                InfoSection(
                    SettingsUiState(
                        showInfoFlow = MutableStateFlow<Boolean>(true),
                    ),
                )
            }
        }
    }

    object SupportSectionKt {
        // Support section shown with both of its flows switched on
        private val `lambda$280063312`: @Composable () -> Unit = {
            Column {
                // feedbackEnabledFlow is typed as a nullable Boolean, unlike the other flows here,
                // so null is also a value it can carry.
                SupportSection(
                    SettingsUiState(
                        showInfoFlow = MutableStateFlow<Boolean>(true),
                        feedbackEnabledFlow = MutableStateFlow<Boolean?>(true),
                    ),
                )
            }
        }
    }
}
