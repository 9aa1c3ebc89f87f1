/*
 * Holds the arguments of one of two composable calls and replays that call when invoked with a
 * composer. Each constructor sets a classId that picks the branch in invoke and fills fields whose
 * meaning differs per branch. invoke casts its first argument to ComposerImpl and never reads the
 * second.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.io.PlayerMiniContent
import org.valnoria.ldsmusic.ui.widget.RemoveSelectedFab

class PlayerMiniKtExternalSyntheticLambda0 : (Any?, Any?) -> Any? {
    /**
     * Set only by the constructor used: 0 selects PlayerMiniContent, any other value selects
     * RemoveSelectedFab.
     */
    val classId: Int
    val target: Any?
    val argument: Any?
    val firstFlag: Boolean
    val secondFlag: Boolean
    val firstNumber: Int
    val secondNumber: Int

    /**
     * Here firstNumber holds the number passed to the FAB and secondNumber the changed bits, the
     * reverse of the other constructor.
     */
    constructor(vector: ImageVector, number: Int, firstFlag: Boolean, secondFlag: Boolean, onClick: Function0<*>, changed: Int) {
        this.classId = 1
        this.target = vector
        this.firstNumber = number
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.argument = onClick
        this.secondNumber = changed
    }

    constructor(state: AnchoredMediaPlayerUiState, modifier: Modifier, showTopDivider: Boolean, showCloseButton: Boolean, changed: Int, defaults: Int) {
        this.classId = 0
        this.target = state
        this.argument = modifier
        this.firstFlag = showTopDivider
        this.secondFlag = showCloseButton
        this.firstNumber = changed
        this.secondNumber = defaults
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as ComposerImpl
        when (this.classId) {
            0 -> {
                // The stored changed value gets its lowest bit set before it is passed on, e.g. 6
                // becomes 7 and 7 stays 7.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.firstNumber or 1)
                PlayerMiniContent(this.target as AnchoredMediaPlayerUiState, this.argument as Modifier, this.firstFlag, this.secondFlag, composer, updateChangedFlags, this.secondNumber)
                return Unit
            }
            else -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.secondNumber or 1)
                RemoveSelectedFab(this.target as ImageVector, this.firstNumber, this.firstFlag, this.secondFlag, this.argument as Function0<*>, composer, updateChangedFlags)
                return Unit
            }
        }
    }
}
