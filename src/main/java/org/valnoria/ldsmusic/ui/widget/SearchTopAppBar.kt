/*
 * Shows a search field inside a top app bar, keeping its own editable text state next to the
 * string the caller owns. Typing updates the local TextFieldValue and passes only the plain text
 * to onValueChange. The keyboard's search action calls onSearch with the caller's value. The
 * trailing button depends on whether that value is blank: blank shows a microphone that starts
 * speech recognition for the given locale, otherwise a clear button. Focus is requested once when
 * the bar first appears, and cleared after a search, a recognised result or a back click.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import org.valnoria.ldsmusic.R as LR
import org.valnoria.ldsmusic.ui.theme.AppTheme

@Composable
fun SearchTopAppBar(
    value: String,
    onValueChange: (String) -> Unit,
    locale: String,
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    onBackClick: () -> Unit,
    onSearch: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // remember has no keys, so the state is seeded from value only on first composition, and later
    // changes to value by the caller never reach the field. Holding a TextFieldValue keeps the
    // cursor and selection across recompositions, and neverEqualPolicy makes every assignment
    // notify readers, even an equal one.
    val textFieldValueState = remember { mutableStateOf(TextFieldValue(value), neverEqualPolicy()) }
    // The result callback gets a nullable string: on null, neither the field nor the caller is
    // touched, but focus is still cleared.
    val launcher = rememberLauncherForActivityResult(contract = SpeechRecognizerContract()) {
        // The local field is not rebuilt from the caller's value, so it takes the recognised text too
        it?.let { text -> textFieldValueState.value = TextFieldValue(text, TextRange(text.length)) }
        it?.let(onValueChange)
        focusManager.clearFocus()
    }

    // Focus the field and place the cursor at the end of the current text
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        // The key is Unit, so this runs once per entry into composition. For existing text "hymn"
        // the selection becomes TextRange(4), a collapsed cursor after the last character.
        textFieldValueState.value =
            textFieldValueState.value.copy(selection = TextRange(textFieldValueState.value.annotatedString.length))
    }

    TopAppBar(
        title = {
            TextField(
                value = textFieldValueState.value,
                onValueChange = remember(onValueChange) {
                    {
                        // The whole value is stored before the caller is told, so the cursor and
                        // composition the field reports are kept; the caller only ever sees the
                        // text.
                        textFieldValueState.value = it
                        onValueChange(it.text)
                    }
                },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                textStyle = AppTheme.typography.bodyLarge,
                singleLine = false,
                visualTransformation = UnderlinedTextFieldTransformation(),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Search,
                ),
                keyboardActions = KeyboardActions(
                    onSearch = remember(onSearch, value, focusManager) {
                        {
                            // The check reads the caller's value, not the local field, so the two
                            // must stay in step through onValueChange. Input of only spaces does
                            // nothing and leaves focus in the field.
                            if (value.isNotBlank()) {
                                onSearch(value)
                                focusManager.clearFocus()
                            }
                        }
                    },
                ),
                modifier = Modifier
                    .focusRequester(focusRequester),
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = remember(focusManager, onBackClick) {
                    {
                        // Focus leaves the field before the caller's back handler runs.
                        focusManager.clearFocus()
                        onBackClick()
                    }
                },
            ) {
                Icon(
                    contentDescription = stringResource(LR.string.core_back),
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                )
            }
        },
        actions = {
            if (value.isBlank()) {
                // The lambda is keyed on locale, so a changed locale produces a click handler that
                // launches with the new one.
                IconButton(
                    onClick = remember(locale, launcher) { { launcher.launch(locale) } },
                ) {
                    Icon(
                        contentDescription = stringResource(LR.string.core_speech_to_text),
                        imageVector = Icons.Default.Mic,
                    )
                }
            } else {
                IconButton(
                    onClick = remember(onValueChange) {
                        {
                            // An empty TextFieldValue resets both text and cursor. Telling the
                            // caller "" makes value blank, which brings the microphone button back
                            // on the next composition.
                            textFieldValueState.value = TextFieldValue()
                            onValueChange("")
                        }
                    },
                ) {
                    Icon(
                        contentDescription = stringResource(LR.string.core_clear_search),
                        imageVector = Icons.Default.Close,
                    )
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppTheme.colorScheme.surfaceVariant,
        ),
        scrollBehavior = scrollBehavior,
    )
}
