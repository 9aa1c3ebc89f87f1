/*
 * Switches the player to the playing-next tab, but only while edit mode is on.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.runtime.State
import org.valnoria.mobile.media.PlayerContentTabs

fun PlayerState.selectPlayingNextTabIfEditMode(isEditModeEnable: State<Boolean>) {
    if (isEditModeEnable.value) onSelectTab(PlayerContentTabs.PLAYING_NEXT_TAB)
}
