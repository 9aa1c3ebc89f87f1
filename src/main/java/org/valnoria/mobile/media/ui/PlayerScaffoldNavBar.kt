/*
 * Draws either a side navigation rail or a bottom navigation bar. It records the drawn component's
 * height in state shared with the caller, which can read it to size or offset other content.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.unit.Density
import org.valnoria.ldsmusic.ux.main.BottomNavBar
import org.valnoria.ldsmusic.ux.main.NavRail
import org.valnoria.ldsmusic.ux.main.NavState

@Composable
private fun PlayerScaffoldNavBar(
    navState: NavState,
    density: Density,
    bottomNavHeight: MutableState<Int?>,
    navRail: Boolean,
) {
    // Both branches write to the same bottomNavHeight, so when navRail is true it holds the rail's
    // height rather than a bottom bar's.
    if (navRail) {
        NavRail(
            navState = navState,
            modifier = Modifier
                .onPlaced {
                    // onPlaced runs after each placement, so the value is refreshed whenever
                    // layout changes. it.size.height is already in whole pixels, for example 80
                    // for a component 80px tall.
                    bottomNavHeight.value = with(density) { it.size.height }
                },
        )
    } else {
        BottomNavBar(
            navState = navState,
            modifier = Modifier
                .onPlaced {
                    bottomNavHeight.value = with(density) { it.size.height }
                },
        )
    }
}
