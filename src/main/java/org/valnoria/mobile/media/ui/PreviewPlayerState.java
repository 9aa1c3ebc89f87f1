/*
 * Fixed, self-contained PlayerState that exposes a set of preset state flows and a swipeable
 * state. Callers read these flows exactly as they would from a live player. The playback, queue
 * and sheet commands either do nothing or only check their arguments for null, so apart from the
 * swipeable state's own behavior, the state they read stays at the initial values below. The only
 * method that changes a flow is onSelectTab, which pushes the chosen tab to selectedSheetTabFlow.
 */
package org.valnoria.mobile.media.ui;

import androidx.compose.material.SwipeableDefaults;
import androidx.compose.material.SwipeableState;
import androidx.compose.material.SwipeableState$1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import java.util.List;

import kotlin.ranges.ClosedFloatingPointRange;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import okio.Okio__OkioKt;

import org.valnoria.ldsmusic.media.AudioItem;
import org.valnoria.ldsmusic.ux.main.SheetMusicState;
import org.valnoria.mobile.media.Playable;
import org.valnoria.mobile.media.PlayerApi$UpdateListener;
import org.valnoria.mobile.media.PlayerContentTabs;

public final class PreviewPlayerState implements PlayerState {

    @Override
    public boolean isExpanded() {
        // The swipeable state starts at PlayerValue.Open (see the swipeableState field), so this
        // returns false unless that state is moved to Expanded.
        return getSwipeableState().getCurrentValue() == PlayerValue.Expanded;
    }

    @Override
    public void onProgressChange(float progressChange) {
    }

    @Override
    public void onShuffleToggle() {
    }

    @Override
    public void onRepeatAlbumToggle() {
    }

    @Override
    public void onPlayPause() {
    }

    @Override
    public void onPreviousTrack() {
    }

    @Override
    public void onNextTrack() {
    }

    @Override
    public StateFlow getCurrentItemFlow() {
        return currentItemFlow;
    }

    @Override
    public StateFlow getProgressStateFlow() {
        return progressStateFlow;
    }

    @Override
    public StateFlow getTrackStateFlow() {
        return trackStateFlow;
    }

    @Override
    public StateFlow isActiveAudioFlow() {
        return isActiveAudioFlow;
    }

    @Override
    public StateFlow isPlayingFlow() {
        return isPlayingFlow;
    }

    @Override
    public boolean isPlaying(Composer composer, String mediaId) {
        // The cast throws ClassCastException if the Composer passed in is not a ComposerImpl.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Opens a replaceable group with this fixed key and closes it straight away, so the
        // composition records the same group structure on every call; the result is true for every
        // mediaId.
        composerImpl.startReplaceableGroup(1790425936);
        composerImpl.end(false);
        return true;
    }

    @Override
    public void playItems(int position, List playables, boolean updateUxList) {
        // Checking the argument for null is the only work done here; nothing is played and no flow
        // changes.
        Okio__OkioKt.checkNotNullParameter("playables", playables);
    }

    @Override
    public void updatePlayList(List newPlayList) {
        // The list is checked for null and then ignored, so the preview's current item stays the
        // same.
        Okio__OkioKt.checkNotNullParameter("newPlayList", newPlayList);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void listenerAdd(PlayerApi$UpdateListener listener) {
        // The listener is checked for null but never stored, so it receives no updates.
        Okio__OkioKt.checkNotNullParameter("listener", listener);
    }

    @Override
    public void listenerRemove(PlayerStateImpl listener) {

    }

    @Override
    public void playItemNext(AudioItem audioItem) {

    }

    @Override
    public void playItemLast(AudioItem audioItem) {

    }

    @Override
    public void onNextTrack(int position) {

    }

    @Override
    public void addItemAtIndex(int index, Playable playable) {
        // The playable is checked for null and not added anywhere.
        Okio__OkioKt.checkNotNullParameter("playable", playable);
    }

    @Override
    public void removeItems(int index) {

    }

    @Override
    public void moveItem(int fromIndex, int toIndex) {

    }

    @Override
    public float getPercentFull() {
        return percentFull;
    }

    @Override
    public void expand() {

    }

    @Override
    public void open() {

    }

    @Override
    public StateFlow getFullScreenFlow() {
        return fullScreenFlow;
    }

    @Override
    public SheetMusicState getSheetMusicState() {
        return sheetMusicState;
    }

    @Override
    public StateFlow getHasPreviousTrackFlow() {
        return hasPreviousTrackFlow;
    }

    @Override
    public StateFlow getHasNextTrackFlow() {
        return hasNextTrackFlow;
    }

    @Override
    public SwipeableState getSwipeableState() {
        return swipeableState;
    }

    @Override
    public void setRange(ClosedFloatingPointRange<Float> closedFloatRange) {

    }

    @Override
    public MutableStateFlow getSheetMusicTabsFlow() {
        return sheetMusicTabsFlow;
    }

    @Override
    public MutableStateFlow getSelectedSheetTabFlow() {
        return selectedSheetTabFlow;
    }

    @Override
    public void onSelectTab(PlayerContentTabs playerContentTabs) {
        Okio__OkioKt.checkNotNullParameter("playerContentTabs", playerContentTabs);
        // Collectors of getSelectedSheetTabFlow receive the new tab, and a later call overwrites
        // it.
        selectedSheetTabFlow.setValue(playerContentTabs);
    }

    /**
     * Seeded with the sample item, so collectors always have an item to show.
     */
    public final MutableStateFlow currentItemFlow = StateFlowKt.MutableStateFlow(new PreviewPlayerState$item$1());

    /**
     * Zero progress with empty time strings, the same values as the no-argument ProgressState
     * constructor.
     */
    public final MutableStateFlow progressStateFlow = StateFlowKt.MutableStateFlow(new ProgressState(0f, "", "", ""));

    /**
     * Repeat album, repeat track and shuffle all start off.
     */
    public final MutableStateFlow trackStateFlow = StateFlowKt.MutableStateFlow(new TrackState(false, false, false));

    public final MutableStateFlow isActiveAudioFlow = StateFlowKt.MutableStateFlow(true);

    public final MutableStateFlow isPlayingFlow = StateFlowKt.MutableStateFlow(true);

    public final MutableStateFlow fullScreenFlow = StateFlowKt.MutableStateFlow(false);

    public final SheetMusicState sheetMusicState = new SheetMusicState();

    public final MutableStateFlow hasPreviousTrackFlow = StateFlowKt.MutableStateFlow(true);

    public final MutableStateFlow hasNextTrackFlow = StateFlowKt.MutableStateFlow(true);

    /**
     * Starts at Open with the library's default swipe animation; isExpanded reads this state's
     * current value.
     */
    public final SwipeableState swipeableState = new SwipeableState(PlayerValue.Open, SwipeableDefaults.AnimationSpec, SwipeableState$1.INSTANCE);

    /**
     * Final and zero, so getPercentFull always returns 0.
     */
    public final float percentFull = 0f;

    /**
     * Seeded with every PlayerContentTabs entry, so every tab is offered.
     */
    public final MutableStateFlow sheetMusicTabsFlow = StateFlowKt.MutableStateFlow(PlayerContentTabs.$ENTRIES);

    /**
     * Starts on the player tab until onSelectTab replaces it.
     */
    public final MutableStateFlow selectedSheetTabFlow = StateFlowKt.MutableStateFlow(PlayerContentTabs.PLAYER_TAB);
}
