package org.valnoria.mobile.media.ui;

import okio._JvmPlatformKt;

/**
 * Contains the default sizes used by the player sheet.
 */
public abstract class PlayerSheetDefaults {

    /**
     * The size of the drag bar within the player sheet.
     */
    public static final long dragBarSize = ((long) Float.floatToRawIntBits(35f) << 32) | (Float.floatToRawIntBits(8f) & 0xFFFFFFFFL);

    public static final float maxArtworkSize = 250;
    public static final float minPortraitHeight = 600;

    /**
     * Mini player sizes: the 54 artwork leaves 19 of the 73 height spare.
     */
    public static final float miniArtworkSize = 54;
    public static final float miniExtraControlsWidth = 450;
    public static final float miniPlayerHeight = 73;

}
