package org.valnoria.ldsmusic.ui.widget

import androidx.compose.ui.focus.FocusManager

// The value is delivered before focus is cleared.
/**
 * Search submit: hands the text arg1 to arg0, then clears focus through arg2.
 * R8 had merged this body into coil.compose.UtilsLambda2 (id 17).
 */
@Suppress("UNCHECKED_CAST")
internal fun submitSearchAndClearFocus(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?): Any? {
    (arg0 as Function1<String, *>).invoke(arg1 as String)
    (arg2 as FocusManager).clearFocus()
    return Unit
}
