package org.valnoria.mobile.about.ui.compose

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.TextFieldKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.coroutines.flow.first
import org.valnoria.mobile.about.ui.compose.`FeedbackTextFieldKt$$ExternalSyntheticLambda0`
import org.valnoria.mobile.about.ui.compose.`FeedbackTextFieldKt$$ExternalSyntheticLambda2`
import org.valnoria.mobile.ui.compose.material3.setting.`Setting$Clickable$2`

public fun FeedbackTextField(
    label: String,
    textFlow: StateFlowImpl<String>,
    onTextChange: Function1<String, Unit>,
    modifier: Modifier?,
    errorTextFlow: StateFlow<String?>?,
    singleLine: Boolean,
    keyboardOptions: KeyboardOptions?,
    maxLength: Int,
    trailingContent: ComposableLambdaImpl?,
    composer: ComposerImpl,
    changed: Int,
    default: Int
) {
    composer.startRestartGroup(792593014)
    val dirtyBase = changed or (if (composer.changed(label)) 4 else 2) or (if (composer.changedInstance(textFlow)) 32 else 16) or
        (if (composer.changedInstance(onTextChange)) 256 else 128)
    // Bit 0x8 of `default` marks an omitted modifier, 0x10 an omitted errorTextFlow, and 0x100 an
    // omitted trailingContent.
    val modifierDefault = default and 8
    var modifier1 = modifier
    val dirtyModifier = if (modifierDefault != 0) {
        dirtyBase or 0xc00
    } else {
        dirtyBase or (if (composer.changed(modifier)) 2048 else 1024)
    }
    var errorTextFlow1 = errorTextFlow
    val errorBits = if ((default and 0x10) == 0) {
        if (composer.changedInstance(errorTextFlow)) 16384 else 8192
    } else {
        8192
    }
    val dirtyError = dirtyModifier or errorBits
    var dirty = 0xdb0000 or dirtyError
    val trailingDefault = default and 0x100
    var trailingContent1 = trailingContent
    if (trailingDefault != 0) {
        dirty = 0x6db0000 or dirtyError
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.changedInstance(trailingContent)) 67108864 else 33554432)
    }
    var singleLine1 = singleLine
    var maxLength1 = maxLength
    val keyboardOptions1: KeyboardOptions?
    if ((0x2492493 and dirty) == 38347922 && composer.skipping) {
        composer.skipToGroupEnd()
        keyboardOptions1 = keyboardOptions
    } else {
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            if ((default and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
            keyboardOptions1 = keyboardOptions
        } else {
            if (modifierDefault != 0) {
                modifier1 = Modifier
            }
            // If errorTextFlow was omitted (default bit 0x10), a private flow holding null is
            // used, so no error ever shows. Its change bits are cleared because the caller never
            // supplied that argument.
            if ((default and 0x10) != 0) {
                errorTextFlow1 = MutableStateFlow(null)
                dirty = dirty and 0xe000.inv()
            }
            // On a defaults pass, keyboard options, maxLength (-1) and singleLine (true) are
            // always reset here, whatever the caller passed.
            keyboardOptions1 = KeyboardOptions.Default
            maxLength1 = -1
            singleLine1 = true
            if (trailingDefault != 0) {
                trailingContent1 = null
            }
        }
        composer.endDefaults()
        val textState = AnchoredGroupPath.collectAsState(textFlow, composer, dirty shr 3 and 0xe)
        val errorState = AnchoredGroupPath.collectAsState(errorTextFlow1, composer, dirty shr 12 and 0xe)
        val systemInDarkTheme = ImageKt.isSystemInDarkTheme(composer)
        val empty = `Composer$Companion`.Empty
        // Outlined field in light theme, filled field in dark theme
        if (!systemInDarkTheme) {
            composer.startReplaceGroup(1820161968)
            val fieldModifier = SizeKt.fillMaxWidth(modifier1, 1.0f)
            val text = textState.value as String
            val errorText = errorState.value as String?
            composer.startReplaceGroup(-79820746)
            val supportingText = if (errorText == null) null
                else ThreadMap_jvmKt.rememberComposableLambda(-743838181, `Setting$Clickable$2`(errorText, 11), composer)
            composer.end(false)
            val hasTrailingContent = trailingContent1 != null
            val currentError = errorState.value as String?
            val isError = !(currentError == null || currentError.isBlank())
            composer.startReplaceGroup(-79828184)
            // The remembered change handler is rebuilt only on first composition or when
            // onTextChange reported a change. It also captures maxLength1, so a new maxLength
            // alone does not refresh the captured value.
            val callbackChanged = (dirty and 0x380) == 256
            var onValueChange = composer.rememberedValue()
            if (callbackChanged || onValueChange === empty) {
                onValueChange = `FeedbackTextFieldKt$$ExternalSyntheticLambda0`(maxLength1, onTextChange, 0)
                composer.updateRememberedValue(onValueChange)
            }
            val onValueChange1 = onValueChange as Function1<*, *>
            composer.end(false)
            OutlinedTextFieldKt.OutlinedTextField(text, onValueChange1, fieldModifier, false, hasTrailingContent, null,
                ThreadMap_jvmKt.rememberComposableLambda(2123600417, `Setting$Clickable$2`(label, 12), composer),
                trailingContent1, supportingText, isError, null, keyboardOptions1, null, singleLine1, 0, 0, null, null, composer,
                dirty shl 3 and 0x70000000 or 0x180000, 12779520, 8211880)
            composer.end(false)
        } else {
            composer.startReplaceGroup(1820723192)
            val fieldModifier = SizeKt.fillMaxWidth(modifier1, 1.0f)
            val text = textState.value as String
            val errorText = errorState.value as String?
            composer.startReplaceGroup(-79802890)
            val supportingText = if (errorText == null) null
                else ThreadMap_jvmKt.rememberComposableLambda(1030455416, `Setting$Clickable$2`(errorText, 13), composer)
            composer.end(false)
            val hasTrailingContent = trailingContent1 != null
            val currentError = errorState.value as String?
            val isError = !(currentError == null || currentError.isBlank())
            composer.startReplaceGroup(-79810328)
            val callbackChanged = (dirty and 0x380) == 256
            var onValueChange = composer.rememberedValue()
            if (callbackChanged || onValueChange === empty) {
                onValueChange = `FeedbackTextFieldKt$$ExternalSyntheticLambda0`(maxLength1, onTextChange, 1)
                composer.updateRememberedValue(onValueChange)
            }
            val onValueChange1 = onValueChange as Function1<*, *>
            composer.end(false)
            val labelContent = ThreadMap_jvmKt.rememberComposableLambda(-1813442570, `Setting$Clickable$2`(label, 14), composer)
            TextFieldKt.TextField(text, onValueChange1, fieldModifier, false, hasTrailingContent, null, labelContent,
                trailingContent1, supportingText, isError, null, keyboardOptions1, null, singleLine1, 0, 0, null, null, composer,
                dirty shl 3 and 0x70000000 or 0x180000, 12779520, 8211880)
            composer.end(false)
        }
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart block re-invokes with the resolved values, including any defaults chosen
        // above, plus the original changed and default masks.
        scope.block = `FeedbackTextFieldKt$$ExternalSyntheticLambda2`(label, textFlow, onTextChange, modifier1, errorTextFlow1,
            singleLine1, keyboardOptions1, maxLength1, trailingContent1, changed, default)
    }
}
