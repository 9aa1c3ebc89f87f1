package org.valnoria.mobile.media.ui;

import okio._JvmPlatformKt;

/**
 * Contains the default sizes used by the player sheet.
 */
public abstract class PlayerSheetDefaults {

    /**
     * The size of the drag bar within the player sheet.
     */
    public static final long dragBarSize = _JvmPlatformKt.DpSize_YgX7TsA(35, 8);

    public static final float maxArtworkSize = 250;
    public static final float minPortraitHeight = 600;

    /**
     * Mini player sizes: the 54 artwork leaves 19 of the 73 height spare.
     */
    public static final float miniArtworkSize = 54;
    public static final float miniExtraControlsWidth = 450;
    public static final float miniPlayerHeight = 73;

}
