/*
 * Routes form key events, swallowing key downs of the consumed keys while the matching key ups
 * move focus or submit through callback; returns true when the event was handled.
 */
package org.valnoria.ldsaccount.ux.okta.screens

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

fun formKeyEventHandler(
  keyEvent: KeyEvent,
  focusManager: FocusManager,
  keysConsumedOnKeyDown: List<Key> = listOf(Key.Tab, Key.Enter),
  callback: () -> Unit
): Boolean {
  // Consuming Tab and Enter on key down keeps them from reaching other handlers, so only the key
  // up acts.
  if (keyEvent.type == KeyEventType.KeyDown) {
    if (keysConsumedOnKeyDown.contains(keyEvent.key)) {
      return true
    }
  }
  if (keyEvent.type == KeyEventType.KeyUp) {
    if (keyEvent.key == Key.Tab && !keyEvent.isShiftPressed) {
      focusManager.moveFocus(FocusDirection.Next)
      return true
    }
    if (keyEvent.key == Key.DirectionDown) {
      focusManager.moveFocus(FocusDirection.Down)
      return true
    }
    if (keyEvent.key == Key.Tab && keyEvent.isShiftPressed) {
      focusManager.moveFocus(FocusDirection.Previous)
      return true
    }
    if (keyEvent.key == Key.DirectionUp) {
      focusManager.moveFocus(FocusDirection.Up)
      return true
    }
    // Enter submits even if the passed key list leaves Enter out.
    if (keyEvent.key == Key.Enter) {
      callback()
      return true
    }
  }
  return false
}
