/*
 * Supplies a shared no-argument lambda that does nothing when invoked.
 */
package org.valnoria.mobile.ui.compose.material3.dialog

internal val multiSelectDialogLambda3 = {  }
