/*
 * Acts as a click handler whose classId selects one of four actions on a shared numeric state and
 * an optional callback: increment and report, clear text, step up by 0.1, or step down by 0.1.
 */
package org.valnoria.mobile.about.ux.about

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.math.roundToInt

@Suppress("ktlint", "ACCIDENTAL_OVERRIDE")
internal class AboutScreenLambda10(
    private val classId: Int,
    private val state: MutableState<Number>,
    private val function: ((Any) -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> {
                run {
                    if (function != null) {
                        // Does nothing without a callback; otherwise the counter rises and the
                        // callback receives the new value, e.g. 3 becomes 4.
                        state.value = state.value.toInt() + 1
                        function.invoke(state.value)
                    }
                }
            }
            1 -> {
                run {
                    // The callback receives an empty string, then the state is replaced by an
                    // empty TextFieldValue.
                    function!!.invoke("")
                    val newState = TextFieldValue()
                    (state as MutableState<TextFieldValue>).value = newState
                }
            }
            2 -> {
                run {
                    // Rounds to one decimal, e.g. 0.7 gives (0.8*10).roundToInt()/10 = 0.8; only
                    // the callback sees the result, and the state is left unchanged.
                    function!!.invoke(((state.value.toFloat() + 0.1f) * 10f).roundToInt() / 10f)
                }
            }
            else -> {
                run {
                    // Uses the same rounding in the downward direction, e.g. 0.3 gives 0.2.
                    function!!.invoke(((state.value.toFloat() - 0.1f) * 10f).roundToInt() / 10f)
                }
            }
        }
    }
}
