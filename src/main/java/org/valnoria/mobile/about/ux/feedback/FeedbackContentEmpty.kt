/*
 * Lays out the feedback form as a scrollable column inside a class whose constructor holds
 * everything the layout needs, so a caller builds it once and then invokes it with the scaffold's
 * padding. The name, e-mail, category and description fields each take a text flow and a change
 * callback from the same FeedbackUiState, so the values live in that state object rather than in
 * this layout. The e-mail, category and description fields also read an error flow; the name field
 * has none. The options row at the bottom gets the shared optionState with its change callback,
 * the held context and the click callback.
 */
package org.valnoria.mobile.about.ux.feedback

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function1
import org.valnoria.ldsmusic.R
import org.valnoria.mobile.about.ux.feedback.FeedbackDescriptionTextField
import org.valnoria.mobile.about.ui.compose.FeedbackDropDownMenu
import org.valnoria.mobile.about.ux.feedback.FeedbackOptions
import org.valnoria.mobile.about.ui.compose.FeedbackTextField
import org.valnoria.mobile.about.ux.feedback.FeedbackUiState

/**
 * Feedback form body; every field reads its text and error from uiState flows and writes changes
 * back through uiState callbacks.
 */
internal class FeedbackContentEmpty(
    private val scrollState: ScrollState,
    private val uiState: FeedbackUiState,
    private val categories: List<String>,
    private val optionState: MutableState<Boolean>,
    private val onOptionChange: Function1<Boolean, Unit>,
    private val context: Context,
    private val onOptionClick: Function1<Context, Unit>,
) {
    /**
     * Declared as operator invoke so an instance is called like a composable function, as
     * content(padding). paddingValues is the only input not fixed at construction. The scroll
     * position lives in the scrollState passed to the constructor, so it belongs to whoever
     * created that state and is not reset when this layout recomposes. The category menu offers
     * exactly the categories list given at construction.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
    ) {
        // Modifier order matters: the scaffold insets and 16dp margin sit outside the scroll area,
        // and imePadding inside it lets the lower fields scroll above the keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp)
                .verticalScroll(scrollState)
                .imePadding(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
            content = {
            FeedbackTextField(
                hint = stringResource(R.string.feedback_name_hint),
                textFlow = uiState.nameFlow,
                onTextChange = uiState.nameOnChange,
            )

            FeedbackTextField(
                hint = stringResource(R.string.feedback_email_hint),
                textFlow = uiState.emailFlow,
                onTextChange = uiState.emailOnChange,
                errorFlow = uiState.emailErrorFlow,

                )

            FeedbackDropDownMenu(
                label = stringResource(R.string.feedback_category_text),
                textFlow = uiState.categoryFlow,
                onTextChange = uiState.categoryOnChange,
                items = categories,
                errorFlow = uiState.categoryErrorFlow
            )

            FeedbackDescriptionTextField(
                hint = stringResource(R.string.feedback_description_hint),
                textFlow = uiState.descriptionFlow,
                onTextChange = uiState.descriptionOnChange,
                errorOverride = null,
                errorFlow = uiState.descriptionErrorFlow,
                singleLine = true,
                singleLineVisible = false,
                keyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.None),
                maxLength = 1000
            )

            FlowRow(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // FlowRow lets the options wrap onto more rows when the width is too narrow for
                // one line.
                FeedbackOptions(optionState, onOptionChange, context, onOptionClick)
            }
        })
    }
}
