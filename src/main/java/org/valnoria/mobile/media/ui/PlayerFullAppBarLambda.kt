/*
 * A composable lambda whose two public constructors pick its behaviour through `classId`. With 0
 * it draws the edit-mode top bar when the edit-mode state is true, with a title and a selection
 * action built from `allItemsSelected`, and otherwise the normal player app bar. With 1 it draws
 * one Tab per entry in the tab list, marking a tab selected when it equals the selected-tab state.
 * Both skip their body when nothing changed and the composer allows skipping.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.material3.TabKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.SessionMutex
import kotlin.Unit
import kotlin.io.`FilesKt__UtilsKt$copyRecursively$2`
import kotlin.jvm.internal.Lambda
import okio.Okio__OkioKt
import org.jsoup.Jsoup
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.widget.appbar.EditModeTopAppBarKt
import org.valnoria.mobile.media.PlayerContentTabs
import org.valnoria.seescore.`SeeScorePageKt$SongSystems$3$1$2`

/**
 * Shared composable lambda: [classId] 0 draws the player app bar (edit mode or normal),
 * any other value draws one tab per entry of the tab list.
 */
public class `PlayerFullKt$PlayerFull$2` private constructor(
  private val classId: Int,
  private val isEditModeEnable: State<*>,
  private val allItemsSelected: State<*>,
  private val state: PlayerState
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  /**
   * The tab constructor reuses the fields: `isEditModeEnable` holds the tab list and
   * `allItemsSelected` holds the selected tab.
   */
  public constructor(
    tabs: MutableState<*>,
    selectedTab: MutableState<*>,
    state: PlayerState
  ) : this(1, tabs, selectedTab, state)

  public constructor(
    state: PlayerState,
    isEditModeEnable: MutableState<*>,
    allItemsSelected: MutableState<*>
  ) : this(0, isEditModeEnable, allItemsSelected, state)

  override operator fun invoke(p1: Composer, p2: Int) {
    // The body is skipped only when `p2 and 11` equals 2 (no changed arguments) and the composer
    // is skipping. For example, p2 = 2 gives 2, which skips, while p2 = 3 gives 3, which runs.
    if (p2 and 11 != 2 || !p1.skipping) {
      when (classId) {
        0 -> {
          if (isEditModeEnable.value as Boolean) {
            val impl = p1 as ComposerImpl
            // The two branches use distinct group keys, so toggling edit mode replaces the group
            // instead of reusing the other branch's slots.
            impl.startReplaceableGroup(-1836675195)
            EditModeTopAppBarKt.EditModeTopAppBar(null,
                Jsoup.stringResource(R.string.song_list_edit_mode_title, impl), null, false,
                Okio__OkioKt.`getCheck$1`(), false, false, null, null,
                `PlayerFullKt$PlayerFull$9`(state, 2), null,
                SessionMutex.composableLambda(impl, -1134770382,
                    `PlayerFullKt$PlayerFull$2$2`(state, 0, allItemsSelected)),
                impl, 3072, 48, 1509)
            // Closes the group opened above; each branch must pair its start and end, or the
            // composer's group structure breaks.
            impl.end(false)
          }
          else {
            val impl = p1 as ComposerImpl
            impl.startReplaceableGroup(-1836674453)
            Okio__OkioKt.PlayerAppBar(state, impl, 0)
            impl.end(false)
          }
        }
        else -> {
          // Here the first state holds the tab list and the second the selected tab
          @Suppress("UNCHECKED_CAST")
          for (tab in isEditModeEnable.value as List<PlayerContentTabs>) {
            TabKt.Tab_wqdebIU(tab == allItemsSelected.value,
                `SeeScorePageKt$SongSystems$3$1$2`(state, 1, tab), null, false,
                SessionMutex.composableLambda(p1, 684409100,
                    `FilesKt__UtilsKt$copyRecursively$2`(22, tab)),
                null, 0L, 0L, null, p1, 24576, 492)
          }
        }
      }
    }
    else {
      p1.skipToGroupEnd()
    }
  }
}
