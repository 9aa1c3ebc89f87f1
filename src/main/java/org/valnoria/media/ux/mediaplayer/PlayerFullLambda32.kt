/*
 * A no-argument callback whose behavior is fixed at construction: each public constructor picks a
 * kind and packs two objects and one Int into shared fields, and invoke casts them back by kind.
 * Two kinds act on player UI state, and the third builds serializer descriptors.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor

internal class PlayerFullLambda32 private constructor(
  private val kind: Int,
  private val first: Any?,
  private val second: Any?,
  private val count: Int,
) : () -> Any {
  /**
   * Kind 0 clears focus and then selects the given tab.
   */
  constructor(keyboardController: FocusManager, onTabSelected: (Int) -> Unit, lastTabPosition: Int) : this(0, keyboardController, onTabSelected, lastTabPosition)
  /**
   * Kind 1 uses the Int as the number of descriptors to build and the String as their shared name
   * prefix.
   */
  constructor(elementsCount: Int, serialName: String, enumDescriptor: EnumDescriptor) : this(1, serialName, enumDescriptor, elementsCount)
  /**
   * Kind 2 hides the playback speed dialog and then selects the given tab.
   */
  constructor(lastTabPosition: Int, showPlaybackSpeedDialog: MutableState<Boolean>, onTabSelected: (Int) -> Unit) : this(2, showPlaybackSpeedDialog, onTabSelected, lastTabPosition)

  /**
   * Kinds 0 and 2 return Unit, and kind 1 returns an array of descriptors with one entry per
   * element.
   */
  override fun invoke(): Any {
    return when (kind) {
      0 -> {
        val keyboardController = first as FocusManager
        val onTabSelected = second as (Int) -> Unit
        val lastTabPosition = count
        keyboardController.clearFocus()
        onTabSelected(lastTabPosition)
      }
      1 -> {
        val serialName = first as String
        val enumDescriptor = second as EnumDescriptor
        val elementsCount = count
        // Each element gets an OBJECT descriptor named serialName plus a dot plus the element name.
        // For example, "A" and "B" give "A.B". A count of zero yields an empty array.
        Array(elementsCount) { i ->
          buildSerialDescriptor("$serialName.${enumDescriptor.names[i]}", StructureKind.OBJECT)
        }
      }
      else -> {
        val showPlaybackSpeedDialog = first as MutableState<Boolean>
        val onTabSelected = second as (Int) -> Unit
        val lastTabPosition = count
        showPlaybackSpeedDialog.value = false
        onTabSelected(lastTabPosition)
      }
    }
  }
}
