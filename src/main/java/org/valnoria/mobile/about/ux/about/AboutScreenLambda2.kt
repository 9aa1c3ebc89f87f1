/*
 * Acts as a composable wrapper that renders AboutScreen with its five captured arguments in
 * constructor order; composer and changed are not forwarded.
 */
package org.valnoria.mobile.about.ux.about

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("ktlint", "ACCIDENTAL_OVERRIDE")
internal class AboutScreenLambda2(
    private val s: String,
    private val z: Boolean,
    private val function: (String) -> Unit,
    private val function1: (() -> Unit)?,
    private val z1: Boolean,
) : (Composer, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        AboutScreen(s, z, function, function1, z1)
    }
}
