package org.valnoria.ldsmusic.ux.catalogs;

public final class CatalogueListItemDefaults {
    public static final int $stable = 0;

    public static final CatalogueListItemDefaults INSTANCE = new CatalogueListItemDefaults();

    private static final float ImageSize = 56;
    /**
     * Always returns the fixed value 56; no instance state is involved.
     */
    public static float getImageSize_D9Ej5fM() {
        return ImageSize;
    }
}
