package org.valnoria.media.ux.mediaplayer

/**
 * A player button the anchored player shows; null where the current item has no such button.
 */
typealias PlayerButtonInfo = MediaButtonUiModel?
