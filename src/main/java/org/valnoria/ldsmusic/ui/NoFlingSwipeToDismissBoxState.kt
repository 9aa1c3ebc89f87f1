package org.valnoria.ldsmusic.ui

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Density

/**
 * Dismissal depends only on positionalThreshold at release. A fast swipe that stops short of it
 * settles back instead of dismissing.
 */
@Composable
fun NoFlingSwipeToDismissBoxState(
    positionalThreshold: (totalDistance: Float) -> Float,
    confirmValueChange: (SwipeToDismissBoxValue) -> Boolean,
): SwipeToDismissBoxState {
    // The state outlives recompositions; it calls the latest lambdas, not those of the first one.
    val currentPositionalThreshold by rememberUpdatedState(positionalThreshold)
    val currentConfirmValueChange by rememberUpdatedState(confirmValueChange)
    return remember { SwipeToDismissBoxState(
        initialValue = SwipeToDismissBoxValue.Settled,
        // Infinite density pushes the fling velocity threshold out of reach
        density = Density(density = Float.POSITIVE_INFINITY),
        positionalThreshold = { currentPositionalThreshold(it) },
        confirmValueChange = { currentConfirmValueChange(it) },
    ) }
}
