/*
 * Packs the arguments of one of five composable calls into one object and replays that call later
 * from invoke. Each public constructor tags the object with a fixed kind from 0 to 4 and stores
 * its arguments, in order, in six untyped read-only fields. invoke switches on kind, casts the
 * fields back and calls the matching composable, so the constructor used decides what is drawn.
 */
package org.valnoria.ldsmusic.ux.songs.song

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Headers.Companion.SignInPasswordContent
import org.valnoria.ldsaccount.ui.compose.shared.`AccountDialogUiStateKt$$ExternalSyntheticLambda2`
import org.valnoria.ldsaccount.ux.okta.`SignInViewModel$$ExternalSyntheticLambda0`
import org.valnoria.ldsaccount.ux.okta.screens.`SignInUsernameScreenKt$$ExternalSyntheticLambda1`
import org.valnoria.ldsmusic.model.repository.WebViewData
import org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType
import org.valnoria.mobile.about.ux.about.`AboutScreenKt$$ExternalSyntheticLambda4`
import kotlin.text.AccountMessageDialog
import org.valnoria.media.ux.mediaplayer.BottomSheetCustomSpeedItem
import org.valnoria.media.ux.mediaplayer.PlaybackSpeedBottomSheetContent

/**
 * Shared content lambda for several composables; [kind] selects which one is called
 * with the captured arguments.
 */
@Suppress("RedundantVisibilityModifier", "WeakerAccess", "unused", "UNCHECKED_CAST")
public class SongScreenComposableLambda private constructor(
  private val kind: Int,
  private val first: Any?,
  private val second: Any?,
  private val third: Any?,
  private val fourth: Any?,
  private val fifth: Any?,
  private val sixth: Any?,
) {
  /**
   * Kind 0: the web view data, string, modifier and three callbacks are stored in the order
   * WebViewPage reads them back.
   */
  public constructor(
    webViewData: WebViewData,
    s: String,
    modifier: Modifier,
    function: () -> Unit,
    function1: (Nothing) -> Unit,
    function2: () -> Unit,
  ) : this(0, webViewData, s, modifier, function, function1, function2)

  /**
   * Kind 1: the arguments feed AccountMessageDialog in the order given.
   */
  public constructor(
    lambda: `AboutScreenKt$$ExternalSyntheticLambda4`,
    function: @Composable () -> Unit,
    function1: @Composable () -> Unit,
    function2: @Composable () -> Unit,
    function3: () -> Unit,
    function4: @Composable () -> Unit,
    lambda1: `AccountDialogUiStateKt$$ExternalSyntheticLambda2`,
  ) : this(1, lambda, function, function1, function2, function3, function4)

  /**
   * Kind 2: the two state flows and four actions go to SignInPasswordContent in the order given.
   */
  public constructor(
    legalTextFlow: StateFlow<*>,
    lambda: `SignInViewModel$$ExternalSyntheticLambda0`,
    lambda1: `SignInUsernameScreenKt$$ExternalSyntheticLambda1`,
    lambda2: `SignInViewModel$$ExternalSyntheticLambda0`,
    lambda3: `SignInViewModel$$ExternalSyntheticLambda0`,
    inProgressFlow: StateFlow<*>,
  ) : this(2, legalTextFlow, lambda, lambda1, lambda2, lambda3, inProgressFlow)

  /**
   * Kind 3: for example, two playback speed types, a state flow, Modifier, a callback and an
   * action become first to sixth, and invoke hands them to BottomSheetCustomSpeedItem in that
   * order.
   */
  public constructor(
    type: MediaLibraryAudioPlaybackSpeedType,
    type1: MediaLibraryAudioPlaybackSpeedType,
    flow: StateFlow<*>,
    companion: Modifier.Companion,
    function: (Nothing) -> Unit,
    function1: () -> Unit,
  ) : this(3, type, type1, flow, companion, function, function1)

  /**
   * Kind 4: stored for PlaybackSpeedBottomSheetContent, with the modifier last.
   */
  public constructor(
    flow: StateFlow<*>,
    list: List<*>,
    flow1: StateFlow<*>,
    function: (Nothing) -> Unit,
    function1: (Nothing) -> Unit,
    companion: Modifier.Companion,
  ) : this(4, flow, list, flow1, function, function1, companion)

  @Composable
  public operator fun invoke() {
    // The casts to generic and function types are unchecked at run time because of type erasure.
    // Each constructor's field order must therefore match the parameter order here, or a mismatch
    // shows up only when the value is used. Only the constructors set kind, so the else branch
    // runs only for kind 4.
    when (kind) {
      0 -> WebViewPage(
        first as WebViewData,
        second as String,
        third as Modifier,
        fourth as () -> Unit,
        fifth as (Any?) -> Unit,
        sixth as () -> Unit,
      )
      1 -> AccountMessageDialog(
        first as `AboutScreenKt$$ExternalSyntheticLambda4`,
        second as @Composable () -> Unit,
        third as @Composable () -> Unit,
        fourth as @Composable () -> Unit,
        fifth as () -> Unit,
        sixth as @Composable () -> Unit,
        null,
      )
      2 -> SignInPasswordContent(
        first as StateFlow<Nothing>,
        second as `SignInViewModel$$ExternalSyntheticLambda0`,
        third as `SignInUsernameScreenKt$$ExternalSyntheticLambda1`,
        fourth as `SignInViewModel$$ExternalSyntheticLambda0`,
        fifth as `SignInViewModel$$ExternalSyntheticLambda0`,
        sixth as StateFlow<Nothing>,
      )
      3 -> BottomSheetCustomSpeedItem(
        first as MediaLibraryAudioPlaybackSpeedType,
        second as MediaLibraryAudioPlaybackSpeedType,
        third as StateFlow<Nothing>,
        fourth as Modifier,
        fifth as (Any?) -> Unit,
        sixth as () -> Unit,
      )
      else -> PlaybackSpeedBottomSheetContent(
        first as StateFlow<Nothing>,
        second as List<Nothing>,
        third as StateFlow<Nothing>,
        fourth as (Any?) -> Unit,
        fifth as (Any?) -> Unit,
        sixth as Modifier,
      )
    }
  }
}
