/*
 * Stores the arguments for one of four composable calls and makes that call when invoked with a
 * composer: a compact tab row, the player info, an about scaffold or a clickable setting. Three
 * constructors fill the same generic fields. Two of them fix id to 0 or 3, while the general one
 * takes id from the caller. The two Int fields swap roles by id, so each branch of invoke reads
 * them in a different order to rebuild the changed flags and the extra Int argument.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import kotlin.io.TextStreamsKt
import org.valnoria.media.data.MediaLibraryPlayerStyleType
import org.valnoria.mobile.ext.KtorExtKt
import org.valnoria.mobile.ui.compose.material3.setting.Setting

public class PlayerFullKtExternalSyntheticLambda17 : Function2<Any?, Any?, Any> {
  // Selects the call made by invoke: 0 = tab row, 1 = player info, 2 = about scaffold, 3 = clickable setting
  public val id: Int
  /**
   * Holds the style type for id 0, the ui state for id 1, the title String for id 2 and the
   * Setting for id 3; invoke casts it back to that type.
   */
  public val primary: Any?
  public val action: () -> Unit
  public val secondary: Any?
  public val tertiary: Any?
  public val changedOrIndex: Int
  /**
   * For id 0 this carries the changed value. For other ids it is passed unchanged as the defaults
   * argument.
   */
  public val changedOrDefaults: Int

  /**
   * Builds the id 0 form. It stores dirtyPicked and changed in the two Int fields swapped relative
   * to the other constructors, and invoke undoes this by reading changedOrDefaults for the flags.
   */
  public constructor(
    styleType: MediaLibraryPlayerStyleType,
    dirtyPicked: Int,
    setPlayerStyleType: Function1<*, *>,
    styleTypeStrings: List<*>,
    onClose: () -> Unit,
    changed: Int,
  ) {
    this.id = 0
    this.primary = styleType
    this.changedOrIndex = dirtyPicked
    this.secondary = setPlayerStyleType
    this.tertiary = styleTypeStrings
    this.action = onClose
    this.changedOrDefaults = changed
  }

  /**
   * Any id is accepted here. With 1 or 2 the arguments must fit the casts of that branch, and
   * other values fall to the last branch, which casts primary to Setting.
   */
  public constructor(
    primary: Any?,
    action: () -> Unit,
    secondary: Any?,
    tertiary: Any?,
    changed: Int,
    defaults: Int,
    id: Int,
  ) {
    this.id = id
    this.primary = primary
    this.action = action
    this.secondary = secondary
    this.tertiary = tertiary
    this.changedOrIndex = changed
    this.changedOrDefaults = defaults
  }

  /**
   * Builds the id 3 form for Setting.Clickable, with title and subtitle kept in secondary and
   * tertiary.
   */
  public constructor(
    setting: Setting,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    changed: Int,
    defaults: Int,
  ) {
    this.id = 3
    this.primary = setting
    this.secondary = title
    this.tertiary = subtitle
    this.action = onClick
    this.changedOrIndex = changed
    this.changedOrDefaults = defaults
  }

  public override fun invoke(p0: Any?, p1: Any?): Any {
    when (id) {
      0 -> {
        val composer = p0 as ComposerImpl
        // Reads changedOrDefaults here because the id 0 constructor stored changed there; with the
        // lowest bit set, 8 becomes 9.
        val changedFlags = AnchoredGroupPath.updateChangedFlags(changedOrDefaults or 1)
        KtorExtKt.CompactTabRow(primary as MediaLibraryPlayerStyleType,
            changedOrIndex,
            secondary as Function1<*, *>,
            tertiary as List<*>,
            action,
            composer,
            changedFlags)
        return Unit
      }
      1 -> {
        val composer = p0 as ComposerImpl
        val changedFlags = AnchoredGroupPath.updateChangedFlags(changedOrIndex or 1)
        val horizontalAlignment = tertiary as BiasAlignment.Horizontal
        KtorExtKt.PlayerInfo(primary as AnchoredMediaPlayerUiState,
            action,
            secondary as Modifier?,
            horizontalAlignment,
            composer,
            changedFlags,
            changedOrDefaults)
        return Unit
      }
      2 -> {
        val composer = p0 as ComposerImpl
        val changedFlags = AnchoredGroupPath.updateChangedFlags(changedOrIndex or 1)
        // bottomBar may be null, while the content in secondary is cast as non-null.
        val bottomBar = tertiary as ComposableLambdaImpl?
        TextStreamsKt.AboutScaffold(primary as String,
            action,
            secondary as ComposableLambdaImpl,
            bottomBar,
            composer,
            changedFlags,
            changedOrDefaults)
        return Unit
      }
      else -> {
        // Reached by id 3 and by any id above 3 or below 0 passed to the general constructor.
        val composer = p0 as ComposerImpl
        val changedFlags = AnchoredGroupPath.updateChangedFlags(changedOrIndex or 1)
        val setting = primary as Setting
        setting.Clickable(secondary as String, tertiary as String, action, composer, changedFlags, changedOrDefaults)
        return Unit
      }
    }
  }
}
