/*
 * Builds and shows a Material alert dialog holding one text field, then passes the typed text to
 * caller-supplied callbacks. The text can be prefilled and capped at maxLength, and the title and
 * message come from a string resource or plain text. A text watcher keeps the positive button
 * disabled while the field is blank. Focus is requested and the soft keyboard is raised shortly
 * after the dialog shows.
 */
package org.valnoria.ldsmusic.ui

import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.addTextChangedListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.valnoria.ldsmusic.databinding.DialogInputBinding

object DialogUtil {

    /**
     * Delay in milliseconds before asking for the soft keyboard.
     */
    private const val SHOW_KEYBOARD_DELAY = 200

    fun showInputDialog(
        context: Context,
        layoutInflater: LayoutInflater,
        @StringRes titleId: Int? = null,
        @StringRes positiveTextId: Int = android.R.string.ok,
        @StringRes negativeTextId: Int = android.R.string.cancel,
        @StringRes neutralTextId: Int? = null,
        titleText: String? = null,
        @StringRes messageId: Int? = null,
        messageText: String? = null,
        initialText: String? = null,
        maxLength: Int = -1,
        cancellable: Boolean = true,
        onNeutralClicked: (value: String) -> Unit = {},
        onPositiveClicked: (value: String) -> Unit = {},
    ) {
        val binding = DialogInputBinding.inflate(layoutInflater)
        val root = binding.root
        val inputEditText = binding.inputEditText

        // Blank initial text is ignored, so the field starts empty; with maxLength 5, "abcdefgh"
        // is set as "abcde".
        if (!initialText.isNullOrBlank()) {
            if (maxLength > 0) {
                inputEditText.setText(initialText.take(maxLength))
            } else {
                inputEditText.setText(initialText)
            }
        }

        // A zero or negative maxLength, such as the default -1, adds no length filter.
        if (maxLength > 0) {
            inputEditText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }

        val builder = MaterialAlertDialogBuilder(context)
            .setCancelable(cancellable)
            .setView(root)
            .setPositiveButton(positiveTextId) { dialog, _ ->
                val editTextValue = inputEditText.text.toString()
                // Only non-blank text reaches onPositiveClicked; input of only spaces is never
                // passed on.
                if (editTextValue.isNotBlank()) {
                    onPositiveClicked.invoke(editTextValue)
                    dialog.dismiss()
                }
            }
            .setNegativeButton(negativeTextId, null)

        // A title resource wins over titleText, which is used only when titleId is null and the
        // text is not blank; the message follows the same rule.
        titleId?.let { builder.setTitle(it) } ?: titleText?.takeIf { it.isNotBlank() }
            ?.let { builder.setTitle(it) }

        messageId?.let { builder.setMessage(it) } ?: messageText?.takeIf { it.isNotBlank() }
            ?.let { builder.setMessage(it) }

        // The neutral button is added only when neutralTextId is given, and it passes the text on
        // even when blank.
        neutralTextId?.let {
            builder.setNeutralButton(it) { dialog, _ ->
                onNeutralClicked.invoke(inputEditText.text.toString())
                dialog.dismiss()
            }
        }

        // The watcher runs on edits made after show, when the positive button exists, and enables
        // it only for non-blank text.
        val dialog = builder.create().apply {
            inputEditText.addTextChangedListener(
                afterTextChanged = { text ->
                    val positiveBtn = getButton(AlertDialog.BUTTON_POSITIVE)
                    positiveBtn.isEnabled = !text.isNullOrBlank()
                }
            )
        }

        // Focus is requested before show, and the keyboard call is delayed so that it runs once
        // the dialog window is up.
        inputEditText.showKeyboardAndRequestFocus()
        dialog.show()

        // The watcher does not run for the prefilled text, so the starting state is set here; with
        // null initialText, OK stays disabled until the user types.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = !initialText.isNullOrBlank()
    }

    private fun View.showKeyboardAndRequestFocus() {
        this.requestFocus()

        // Show the soft keyboard after a short delay
        this.postDelayed({
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(this, 0)
        }, SHOW_KEYBOARD_DELAY.toLong())
    }
}
