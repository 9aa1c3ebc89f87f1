/*
 * Stores a subject, a modifier or callback and two Ints. When invoked with a composer, it calls
 * one of six composables picked by id: player controls, a composite image, a downloaded icon, a
 * catalog items card, an acknowledgement web view or the dialog ui state handler. Every branch but
 * id 3 treats the first Int as the changed value and the second as defaults. The id 3 constructor
 * stores them the other way round, so its branch reads them swapped.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.ReadonlyStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.download.DownloadState
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.ui.widget.CompositeImageViewKt
import org.valnoria.ldsmusic.ui.widget.DownloadedIconKt
import org.valnoria.ldsmusic.ux.catalogs.items.CatalogItemsCardKt
import org.valnoria.mobile.ext.KtorExtKt
import org.valnoria.pdf.PdfPageKt
import kotlin.text.StringsKt__IndentKt

public class PlayerFullKtExternalSyntheticLambda28 : Function2<Any?, Any?, Any> {
  // Selects the call made by invoke: 0 = player controls, 1 = composite image, 2 = downloaded icon,
  // 3 = catalog items card, 4 = acknowledgement web view, otherwise dialog ui state
  public val id: Int
  /**
   * Holds a Modifier for ids 0, 1, 2 and 4, a Function1 callback for id 3 and a Function3 for the
   * dialog branch.
   */
  public val modifierOrCallback: Any?
  public val subject: Any?
  public val changedOrIndex: Int
  /**
   * For id 3 this holds the changed value. For all other ids it is passed unchanged as the
   * defaults argument.
   */
  public val defaultsOrChanged: Int

  /**
   * Builds the id 2 form, taking the modifier first, which matches the argument order
   * DownloadedIcon receives in invoke.
   */
  public constructor(modifier: Modifier, downloadState: DownloadState, changed: Int, defaults: Int) {
    this.id = 2
    this.modifierOrCallback = modifier
    this.subject = downloadState
    this.changedOrIndex = changed
    this.defaultsOrChanged = defaults
  }

  /**
   * id comes from the caller. Values 0 to 4 need the casts of those branches, and any other value
   * falls to the dialog branch.
   */
  public constructor(subject: Any?, modifierOrCallback: Any?, changed: Int, defaults: Int, id: Int) {
    this.id = id
    this.subject = subject
    this.modifierOrCallback = modifierOrCallback
    this.changedOrIndex = changed
    this.defaultsOrChanged = defaults
  }

  /**
   * Builds the id 3 form. It stores index in changedOrIndex and changed in defaultsOrChanged, the
   * reverse of the other constructors.
   */
  public constructor(view: CatalogFolderItemView, index: Int, onClick: Function1<*, *>, changed: Int) {
    this.id = 3
    this.subject = view
    this.changedOrIndex = index
    this.modifierOrCallback = onClick
    this.defaultsOrChanged = changed
  }

  public override fun invoke(p0: Any?, p1: Any?): Any {
    when (id) {
      0 -> {
        val composer = p0 as ComposerImpl
        // Setting the lowest bit turns a stored 0 into 1 and leaves 1 as 1.
        val changed = AnchoredGroupPath.updateChangedFlags(changedOrIndex or 1)
        KtorExtKt.PlayerControls(subject as AnchoredMediaPlayerUiState, modifierOrCallback as Modifier, composer, changed, defaultsOrChanged)
        return Unit
      }
      1 -> {
        val composer = p0 as ComposerImpl
        val changed = AnchoredGroupPath.updateChangedFlags(changedOrIndex or 1)
        CompositeImageViewKt.CompositeImageView(subject as List<*>, modifierOrCallback as Modifier, composer, changed, defaultsOrChanged)
        return Unit
      }
      2 -> {
        val composer = p0 as ComposerImpl
        val changed = AnchoredGroupPath.updateChangedFlags(changedOrIndex or 1)
        DownloadedIconKt.DownloadedIcon(modifierOrCallback as Modifier, subject as DownloadState, composer, changed, defaultsOrChanged)
        return Unit
      }
      3 -> {
        val composer = p0 as ComposerImpl
        // Reads defaultsOrChanged for the flags and passes changedOrIndex as the item index,
        // undoing the swap made by the id 3 constructor.
        val changed = AnchoredGroupPath.updateChangedFlags(defaultsOrChanged or 1)
        CatalogItemsCardKt.CatalogItemsCard(subject as CatalogFolderItemView, changedOrIndex, modifierOrCallback as Function1<*, *>, composer, changed)
        return Unit
      }
      4 -> {
        val composer = p0 as ComposerImpl
        val changed = AnchoredGroupPath.updateChangedFlags(changedOrIndex or 1)
        PdfPageKt.AcknowledgementWebview(subject as ReadonlyStateFlow<*>, modifierOrCallback as Modifier, composer, changed, defaultsOrChanged)
        return Unit
      }
    }
    // Reached by any id outside 0 to 4, such as 5 or -1.
    val composer = p0 as ComposerImpl
    val changed = AnchoredGroupPath.updateChangedFlags(changedOrIndex or 1)
    StringsKt__IndentKt.HandleDialogUiState(subject as StateFlow<*>,
        modifierOrCallback as Function3<*, *, *, *>,
        composer,
        changed,
        defaultsOrChanged)
    return Unit
  }
}
