package org.valnoria.ldsmusic.ui

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Density

/**
 * Dismissal depends only on positionalThreshold at release. A fast swipe that stops short of it
 * settles back instead of dismissing.
 */
@Composable
fun NoFlingSwipeToDismissBoxState(
    positionalThreshold: (totalDistance: Float) -> Float,
    confirmValueChange: (SwipeToDismissBoxValue) -> Boolean,
) = SwipeToDismissBoxState(
    initialValue = SwipeToDismissBoxValue.Settled,
    // Infinite density pushes the fling velocity threshold out of reach
    density = Density(density = Float.POSITIVE_INFINITY),
    positionalThreshold = positionalThreshold,
    confirmValueChange = confirmValueChange,
)
