/*
 * Stores the arguments of one MenuOptionsDialog_O0JNTnM call and repeats that call with them each
 * time it is invoked with a composer.
 */
package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.window.DialogProperties
import kotlin.text.UStringsKt

class MenuOptionsDialogLambda(
    @JvmField val `$dismissRequest`: () -> Unit,
    @JvmField val `$title`: String,
    @JvmField val `$supportingText`: String?,
    @JvmField val `$options`: List<MenuOptionsDialogItem>,
    @JvmField val `$properties`: DialogProperties?,
    @JvmField val `$backgroundColor`: Long,
    @JvmField val `$tonalElevation`: Float,
    changed: Int,
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        // The flags come from updateChangedFlags(1) rather than from the incoming changed value,
        // so each call passes the same flags whatever the caller reports.
        UStringsKt.MenuOptionsDialog_O0JNTnM(
            `$dismissRequest`,
            `$title`,
            `$supportingText`,
            `$options`,
            `$properties`,
            `$backgroundColor`,
            `$tonalElevation`,
            composer,
            AnchoredGroupPath.updateChangedFlags(1),
        )
    }
}
