/*
 * Serves as a one-argument callback with two separate jobs chosen by id. With id 0 it receives a
 * LazyListIntervalContent and adds one lazy item per entry of the playing-next list, handing the
 * drag state, ui state and the height, offset and reverse-action states on to each item's content.
 * With id 1 it ignores its argument, runs an optional deactivate action and then asks
 * AddSongToPlaylistUseCase to add the song to the playlist item, passing on the success, prepare
 * and handled callbacks. The seven shared fields change meaning with the constructor used.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.datastore.core.`SimpleActor$1`
import org.dalrevio.android.work.ux.monitor.`WorkManagerStatusScreenKt$WorkManagerStatusScreen$2$1$1$1`
import org.valnoria.ldsmusic.domain.AddSongToPlaylistUseCase
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.ui.SharedRowKtExternalSyntheticLambda0
import org.valnoria.media.ui.compose.draggable.ListDragDropState

public class PlayerFullKtExternalSyntheticLambda24 : Function1<Any?, Any> {
  // Selects the call made by invoke: 0 = playing next list content, 1 = add song to playlist
  public val id: Int
  /**
   * Holds the playing-next MutableState for id 0 and the optional deactivate action for id 1.
   * Every shared field is typed by the constructor that ran, and invoke casts it back.
   */
  public val mediaItemsOrDeactivate: Any?
  public val dragDropStateOrPlaylistItem: Any?
  public val uiStateOrOnSuccess: Any?
  public val distanceFromBottomOrPrepareJob: Any?
  public val deltaHeightOffsetOrOnHandled: Any?
  public val itemHeightOrUseCase: Any?
  public val reverseActionOrSongId: Any?

  public constructor(
    playingNextMediaItems: MutableState<*>,
    dragDropState: ListDragDropState,
    uiState: AnchoredMediaPlayerUiState,
    distanceFromBottom: MutableIntState,
    deltaHeightOffset: MutableIntState,
    itemHeight: MutableState<*>,
    shouldReverseAction: MutableState<*>,
  ) {
    this.id = 0
    this.mediaItemsOrDeactivate = playingNextMediaItems
    this.dragDropStateOrPlaylistItem = dragDropState
    this.uiStateOrOnSuccess = uiState
    this.distanceFromBottomOrPrepareJob = distanceFromBottom
    this.deltaHeightOffsetOrOnHandled = deltaHeightOffset
    this.itemHeightOrUseCase = itemHeight
    this.reverseActionOrSongId = shouldReverseAction
  }

  /**
   * Builds the id 1 form. The use case and song id go into fields named for id 0 values, so any
   * change here must match the casts in invoke's id 1 path.
   */
  public constructor(
    deactivatePlaylist: (() -> Unit)?,
    addSongToPlaylistUseCase: AddSongToPlaylistUseCase,
    songId: String,
    playlistItem: PlaylistItem,
    onSuccess: Function1<*, *>,
    prepareJobIfNecessary: Function0<*>,
    onHandled: Function1<*, *>,
  ) {
    this.id = 1
    this.mediaItemsOrDeactivate = deactivatePlaylist
    this.dragDropStateOrPlaylistItem = playlistItem
    this.uiStateOrOnSuccess = onSuccess
    this.distanceFromBottomOrPrepareJob = prepareJobIfNecessary
    this.deltaHeightOffsetOrOnHandled = onHandled
    this.itemHeightOrUseCase = addSongToPlaylistUseCase
    this.reverseActionOrSongId = songId
  }

  /**
   * For id 0, p0 must be the LazyListIntervalContent being built. For id 1, p0 is not read.
   */
  public override fun invoke(p0: Any?): Any {
    when (id) {
      0 -> {
        val lazyColumn = p0 as LazyListIntervalContent
        // The state's current value must be a SnapshotStateList, or this cast throws.
        val playingNextMediaItems = (mediaItemsOrDeactivate as MutableState<*>).value as SnapshotStateList<*>
        val key = SharedRowKtExternalSyntheticLambda0(26)
        // count is fixed at the list's size when this runs; an empty list still calls items, with
        // a count of 0.
        val count = playingNextMediaItems.size
        val keyFn = `SimpleActor$1`(key, playingNextMediaItems, 15)
        val content = `WorkManagerStatusScreenKt$WorkManagerStatusScreen$2$1$1$1`(1, playingNextMediaItems)
        // The item content gets the same list plus the six remaining fields, cast back to the
        // types the id 0 constructor took.
        val itemContent = PlayerFullKtPlayingNextContentLambda86Lambda85Lambda84InlinedItemsIndexedDefault3(playingNextMediaItems, dragDropStateOrPlaylistItem as ListDragDropState, uiStateOrOnSuccess as AnchoredMediaPlayerUiState, distanceFromBottomOrPrepareJob as MutableIntState, deltaHeightOffsetOrOnHandled as MutableIntState, itemHeightOrUseCase as MutableState<*>, reverseActionOrSongId as MutableState<*>)
        // The third argument fills the contentType position of items, and the item content is
        // wrapped with the constant -1091073711 and true.
        lazyColumn.items(count, keyFn, content, ComposableLambdaImpl(-1091073711, itemContent, true))
        return Unit
      }
    }
    // Any id other than 0 reaches here, and only the second constructor sets such an id (1).
    val deactivatePlaylist = mediaItemsOrDeactivate as (() -> Unit)?
    if (deactivatePlaylist != null) {
      // When given, deactivation runs before the song is added. A null action skips it, and the
      // add still runs.
      deactivatePlaylist.invoke()
    }
    (itemHeightOrUseCase as AddSongToPlaylistUseCase).addToPlaylist(reverseActionOrSongId as String,
        dragDropStateOrPlaylistItem as PlaylistItem,
        uiStateOrOnSuccess as Function1<*, *>,
        distanceFromBottomOrPrepareJob as Function0<*>,
        deltaHeightOffsetOrOnHandled as Function1<*, *>)
    return Unit
  }
}
