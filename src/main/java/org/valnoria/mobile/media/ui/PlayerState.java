package org.valnoria.mobile.media.ui;

import androidx.compose.material.SwipeableState;
import androidx.compose.runtime.Composer;

import kotlin.ranges.ClosedFloatRange;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

import org.valnoria.ldsmusic.ux.main.SheetMusicState;
import org.valnoria.mobile.media.PlayerApi;
import org.valnoria.mobile.media.PlayerContentTabs;

/**
 * Player API plus the swipeable sheet's position, full-screen mode and sheet music tabs.
 */
public interface PlayerState extends PlayerApi {

    boolean isExpanded();

    /**
     * Called during composition, so it receives the current Composer.
     */
    boolean isPlaying(Composer composer, String mediaId);

    SwipeableState getSwipeableState();

    StateFlow getFullScreenFlow();

    SheetMusicState getSheetMusicState();

    StateFlowImpl getSheetMusicTabsFlow();

    StateFlowImpl getSelectedSheetTabFlow();

    void expand();

    void open();

    void setRange(ClosedFloatRange range);

    void onSelectTab(PlayerContentTabs playerContentTabs);

    float getPercentFull();
}
