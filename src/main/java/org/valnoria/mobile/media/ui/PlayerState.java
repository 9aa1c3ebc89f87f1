/*
 * Player API extended with the state that a swipeable player sheet needs: whether it is expanded,
 * the swipe state that moves it, flows for full screen and the sheet music tabs, and commands to
 * open or expand it, pick a tab or set a range.
 */
package org.valnoria.mobile.media.ui;

import androidx.compose.material.SwipeableState;
import androidx.compose.runtime.Composer;

import kotlin.ranges.ClosedFloatingPointRange;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import org.valnoria.ldsmusic.ux.main.SheetMusicState;
import org.valnoria.mobile.media.PlayerApi;
import org.valnoria.mobile.media.PlayerContentTabs;

public interface PlayerState extends PlayerApi {

    boolean isExpanded();

    /**
     * Takes the caller's Composer, so implementations can be called from composable code and may
     * record composition groups while answering.
     */
    boolean isPlaying(Composer composer, String mediaId);

    SwipeableState getSwipeableState();

    StateFlow getFullScreenFlow();

    SheetMusicState getSheetMusicState();

    MutableStateFlow getSheetMusicTabsFlow();

    MutableStateFlow getSelectedSheetTabFlow();

    void expand();

    void open();

    void setRange(ClosedFloatingPointRange<Float> range);

    void onSelectTab(PlayerContentTabs playerContentTabs);

    float getPercentFull();
}
