package org.valnoria.ldsmusic.ux.main

import android.view.View
import android.view.ViewTreeObserver

/**
 * Keyboard visibility: registers a global-layout listener on the observer arg0 for the view
 * arg1 and the view model arg2; the result removes it on dispose.
 * R8 had merged this body into coil.compose.UtilsLambda2 (id 18).
 */
internal fun observeKeyboardVisibility(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?): Any? {
    val observer: ViewTreeObserver = arg0 as ViewTreeObserver
    val globalLayoutListener: MainScreenKtLayoutListener =
        MainScreenKtLayoutListener(arg1 as View, arg2 as MainViewModel)
    // The listener is registered immediately. The returned handle receives the same observer
    // and listener for disposal.
    observer.addOnGlobalLayoutListener(globalLayoutListener)
    return MainScreenKtKeyboardVisibilityObserverOnDispose(observer, globalLayoutListener)
}
