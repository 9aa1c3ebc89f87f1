/*
 * Carries two unrelated composable bodies in one function type of composer and changed flags,
 * picked by classId, which each constructor fixes. The text constructor stores a PaddingValues and
 * a TextStyle, and the shape constructor stores a Shape and a List. Both go into the same
 * Any-typed fields, and invoke casts them back for its branch. Branch 0 emits its own layout node
 * by hand and puts the Text inside it. Branch 1 hands the stored text and list to
 * InformationDialogContent inside a Surface.
 */
package org.valnoria.mobile.ui.compose.material3.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlin.Function2
import org.valnoria.mobile.about.ux.about.InformationDialogContent

// classId 0 lays out the header text in a column; classId 1 draws a full-width surface around the information dialog content.
internal class ListItemTextHeaderContent : Function2<@ParameterName(name = "\$composer") Composer, @ParameterName(name = "\$changed") Int, Unit> {
    /**
     * Either 0 or 1, set once by the constructor; invoke treats any value other than 0 as the
     * surface branch.
     */
    val classId: Int
    /**
     * Holds a PaddingValues when classId is 0 and a Shape when it is 1; the casts in invoke rely
     * on this pairing and would throw ClassCastException if it were broken.
     */
    val textPadding: Any
    val color: Color
    val text: String
    /**
     * Holds a TextStyle when classId is 0 and a List when it is 1, cast back in the matching
     * branch of invoke.
     */
    val style: Any

    constructor(shape: Shape, color: Color, text: String, list: List<*>) {
        classId = 1
        textPadding = shape
        this.color = color
        this.text = text
        style = list
    }

    constructor(text: String, textPadding: PaddingValues, color: Color, style: TextStyle) {
        classId = 0
        this.text = text
        this.textPadding = textPadding
        this.color = color
        this.style = style
    }

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (classId) {
            0 -> {
                // Skips only when the low two bits equal 2 and the composer allows skipping; for
                // example changed = 10 gives 10 and 3 = 2, so this branch may skip.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The top-arranged, start-aligned column policy measures the node's children,
                    // here just the Text.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    // The key hash, composition locals and materialized modifier are read before
                    // startReusableNode, then applied to the node through the updater.
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = materializeModifier(composer, Modifier)
                    composer.startReusableNode()
                    // A new ComposeUiNode is created only on first insertion; on later passes the
                    // existing node is reused and only updated.
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    updater.set(compoundKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    updater.set(materialized, ComposeUiNode.SetModifier)
                    // The low three bits of 65528 are clear, so text, the full-width padded
                    // modifier and color are used as passed, while set bits mark placeholder
                    // arguments that take Text's defaults.
                    Text(
                        text,
                        Modifier.fillMaxWidth().padding(textPadding as PaddingValues),
                        color,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style as TextStyle,
                        composer,
                        0,
                        0,
                        65528,
                    )
                    // Closes the node opened by startReusableNode, which makes the Text emitted in
                    // between its child; the two calls must stay paired.
                    composer.endNode()
                }
            }

            else -> {
                // This mask also covers bit 3, so skipping is stricter than in branch 0: changed =
                // 10 gives 10 and 0xb = 10, not 2, so it redraws.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The surface fills the width with the stored shape and color and zero
                    // elevations. rememberComposableLambda keeps its content lambda under a fixed
                    // key across recompositions.
                    Surface(
                        Modifier.fillMaxWidth(),
                        textPadding as Shape,
                        color,
                        0L,
                        0.dp,
                        0.dp,
                        rememberComposableLambda(909082620, InformationDialogContent(text, style as List<*>, 1), composer),
                        composer,
                        12582918,
                        120,
                    )
                }
            }
        }
    }
}
