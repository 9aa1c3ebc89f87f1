/*
 * Describes each kind of button the media player screen can show as one sealed hierarchy, so a
 * renderer can branch on the variant with an exhaustive when. Each variant carries an icon or
 * text, an optional content description, and enabled and visible flags that default to true.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import org.valnoria.media.cast.CastManager

/**
 * Sealed, so every subclass is in this file and a when over it needs no else branch.
 */
sealed class MediaButtonUiModel {
    /**
     * The only variant with both an icon and text; checked defaults to false, so it can also show
     * a selected state.
     */
    data class MediaIconTextButtonInfo(
        val buttonIcon: ImageVector,
        val text: String?,
        val action: () -> Unit,
        val contentDescription: String?,
        val enabled: Boolean = true,
        val visible: Boolean = true,
        val checked: Boolean = false,
    ): MediaButtonUiModel()

    data class MediaIconButtonInfo(
        val buttonIcon: ImageVector,
        val action: () -> Unit,
        val contentDescription: String?,
        val enabled: Boolean = true,
        val visible: Boolean = true,
    ): MediaButtonUiModel()

    /**
     * Unlike the icon-text variant, checked has no default here, so every toggle must state its
     * current value.
     */
    data class MediaIconToggleButtonInfo(
        val buttonIcon: ImageVector,
        val action: () -> Unit,
        val contentDescription: String?,
        val enabled: Boolean = true,
        val visible: Boolean = true,
        val checked: Boolean,
    ): MediaButtonUiModel()

    /**
     * Has no action lambda; it carries a nullable CastManager instead.
     */
    data class CastIconButtonInfo(
        val buttonIcon: ImageVector,
        val contentDescription: String?,
        val enabled: Boolean = true,
        val visible: Boolean = true,
        val castManager: CastManager?,
    ): MediaButtonUiModel()

    /**
     * Text is a composable lambda, so the string is resolved during composition rather than when
     * the model is built.
     */
    data class MediaTextButtonInfo(
        val text: @Composable () -> String,
        val action: () -> Unit,
        val contentDescription: String?,
        val enabled: Boolean = true,
        val visible: Boolean = true,
    ): MediaButtonUiModel()
}
