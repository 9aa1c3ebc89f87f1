package org.valnoria.media.ux.mediaplayer

/**
 * A note the mini player shows about the current item; the player only tells whether there is
 * one.
 */
interface StatusInfo
