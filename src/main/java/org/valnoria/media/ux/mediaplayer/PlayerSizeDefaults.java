/*
 * Holds one shared float size constant, 54, under miniArtworkSize.
 */
package org.valnoria.media.ux.mediaplayer;

public abstract class PlayerSizeDefaults {
    public static final float miniArtworkSize = 54;
}
