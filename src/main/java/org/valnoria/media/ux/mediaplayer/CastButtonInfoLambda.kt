/*
 * Builds the cast button model for the anchored player as a suspend function from a connected flag
 * to a CastIconButtonInfo. When connected, it draws a filled cast-connected vector by hand, keeps
 * it in the file-level _castConnected and returns that same instance on later calls. When not
 * connected, it uses the stock Icons.Filled.Cast. The content description is read from the use
 * case's application strings, and the use case's cast manager is passed into the model as is, so
 * the icon, label and manager travel together to the UI.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import org.valnoria.ldsmusic.R

// Connected cast icon, built on first use and then reused
private var _castConnected: ImageVector? = null

/**
 * Implements a suspend function type so it can be called like a lambda; the use case calls
 * CastButtonInfoLambda(this)(connected) inside a map over isCastingFlow.
 */
class CastButtonInfoLambda(
    private val useCase: GetAnchoredMediaPlayerUiStateUseCase
) : suspend (Boolean) -> MediaButtonUiModel.CastIconButtonInfo {
    /**
     * Each call returns a new CastIconButtonInfo; only the connected icon is reused between calls.
     */
    override suspend fun invoke(connected: Boolean): MediaButtonUiModel.CastIconButtonInfo {
        val icon = if (connected) {
            // The cache is read once into a local, so the null check and the returned value use
            // the same reference. The cache is a plain var with no lock, so two first calls
            // running together can each build an icon, and the later write is the one kept.
            val cachedIcon = _castConnected
            cachedIcon ?: run {
                // A 24 by 24 dp size over a 24 by 24 viewport makes one path unit equal one dp;
                // with autoMirror false the icon is not flipped in right-to-left layouts.
                val result = ImageVector.Builder(
                    name = "Filled.CastConnected",
                    defaultWidth = 24.0f.dp,
                    defaultHeight = 24.0f.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                    autoMirror = false
                ).apply {
                    // Five closed subpaths in order: a corner dot, a small arc, the filled panel
                    // inside the screen, a larger arc and the screen frame, all in viewport units.
                    val path = PathBuilder().apply {
                        this.moveTo(x = 1.0f, y = 18.0f)
                        this.verticalLineToRelative(dy = 3.0f)
                        this.horizontalLineToRelative(dx = 3.0f)
                        // The dot runs from (1,18) down to (1,21), right to (4,21), then curves
                        // back to (1,18), giving a quarter disc of radius 3 about (1,21).
                        this.curveToRelative(
                            dx1 = 0.0f,
                            dy1 = -1.66f,
                            dx2 = -1.34f,
                            dy2 = -3.0f,
                            dx3 = -3.0f,
                            dy3 = -3.0f
                        )
                        this.close()
                        // A band 2 units thick around (1,21): it goes down to (1,16), curves out
                        // to (6,21), steps right to (8,21) and curves back to (1,14), so its radii
                        // are 5 and 7.
                        this.moveTo(x = 1.0f, y = 14.0f)
                        this.verticalLineToRelative(dy = 2.0f)
                        this.curveToRelative(
                            dx1 = 2.76f,
                            dy1 = 0.0f,
                            dx2 = 5.0f,
                            dy2 = 2.24f,
                            dx3 = 5.0f,
                            dy3 = 5.0f
                        )
                        this.horizontalLineToRelative(dx = 2.0f)
                        this.curveToRelative(
                            dx1 = 0.0f,
                            dy1 = -3.87f,
                            dx2 = -3.13f,
                            dy2 = -7.0f,
                            dx3 = -7.0f,
                            dy3 = -7.0f
                        )
                        this.close()
                        // The panel runs from (19,7) left to (5,7) and down to (5,8.63), curves to
                        // (13.37,17), then goes to (19,17) and back up, so its lower-left edge
                        // bends away from the arcs.
                        this.moveTo(x = 19.0f, y = 7.0f)
                        this.lineTo(x = 5.0f, y = 7.0f)
                        this.verticalLineToRelative(dy = 1.63f)
                        this.curveToRelative(dx1 = 3.96f, dy1 = 1.28f, dx2 = 7.09f, dy2 = 4.41f, dx3 = 8.37f, dy3 = 8.37f)
                        this.lineTo(x = 19.0f, y = 17.0f)
                        this.lineTo(x = 19.0f, y = 7.0f)
                        this.close()
                        // The same band shape at a larger size: from (1,10) down to (1,12), out to
                        // (10,21), right to (12,21) and back, so its radii are 9 and 11 about
                        // (1,21).
                        this.moveTo(x = 1.0f, y = 10.0f)
                        this.verticalLineToRelative(dy = 2.0f)
                        this.curveToRelative(
                            dx1 = 4.97f,
                            dy1 = 0.0f,
                            dx2 = 9.0f,
                            dy2 = 4.03f,
                            dx3 = 9.0f,
                            dy3 = 9.0f
                        )
                        this.horizontalLineToRelative(dx = 2.0f)
                        this.curveToRelative(
                            dx1 = 0.0f,
                            dy1 = -6.08f,
                            dx2 = -4.93f,
                            dy2 = -11.0f,
                            dx3 = -11.0f,
                            dy3 = -11.0f
                        )
                        this.close()
                        // The frame spans (1,3) to (23,21) with corners of radius 2 and an inner
                        // edge at x 3 to 21 and y 5 to 19. It is open along the left side below y
                        // 8 and along the bottom left of x 14, where the arcs sit.
                        this.moveTo(x = 21.0f, y = 3.0f)
                        this.lineTo(x = 3.0f, y = 3.0f)
                        this.curveToRelative(
                            dx1 = -1.1f,
                            dy1 = 0.0f,
                            dx2 = -2.0f,
                            dy2 = 0.9f,
                            dx3 = -2.0f,
                            dy3 = 2.0f
                        )
                        this.verticalLineToRelative(dy = 3.0f)
                        this.horizontalLineToRelative(dx = 2.0f)
                        this.lineTo(x = 3.0f, y = 5.0f)
                        this.horizontalLineToRelative(dx = 18.0f)
                        this.verticalLineToRelative(dy = 14.0f)
                        this.horizontalLineToRelative(dx = -7.0f)
                        this.verticalLineToRelative(dy = 2.0f)
                        this.horizontalLineToRelative(dx = 7.0f)
                        this.curveToRelative(
                            dx1 = 1.1f,
                            dy1 = 0.0f,
                            dx2 = 2.0f,
                            dy2 = -0.9f,
                            dx3 = 2.0f,
                            dy3 = -2.0f
                        )
                        this.lineTo(x = 23.0f, y = 5.0f)
                        this.curveToRelative(
                            dx1 = 0.0f,
                            dy1 = -1.1f,
                            dx2 = -0.9f,
                            dy2 = -2.0f,
                            dx3 = -2.0f,
                            dy3 = -2.0f
                        )
                        this.close()
                    }
                    // The fill is a solid black; Compose's Icon tints an ImageVector with its own
                    // colour by default.
                    addPath(
                        pathData = path.nodes,
                        fill = SolidColor(Color.Black),
                    )
                }.build()
                // The built vector is stored here, so later connected calls skip all the path
                // building above.
                result.also {
                    _castConnected = it
                }
            }
        } else Icons.Filled.Cast
        // The string is looked up on every call, so it follows the current configuration's
        // resources.
        val castContentDescription = useCase.application.getString(R.string.cast_button)
        val castManager = useCase.castManager
        val castIcon = icon
        val result = MediaButtonUiModel.CastIconButtonInfo(
            castIcon,
            castContentDescription,
            castManager = castManager
        )
        return result
    }
}
