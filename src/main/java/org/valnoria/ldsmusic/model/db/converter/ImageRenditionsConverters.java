/*
 * Maps ImageRenditions to its string form and back, treating null and blank text alike as no value
 * in both directions.
 */
package org.valnoria.ldsmusic.model.db.converter;

import kotlin.text.StringsKt;

import org.valnoria.mobile.image.ImageRenditions;

public final class ImageRenditionsConverters {
    static public final int $stable = 0;
    static public final ImageRenditionsConverters INSTANCE = new ImageRenditionsConverters();

    public static String fromImageRenditionsToString(ImageRenditions renditions) {
        // A null object and a null inner string both become null here, so neither direction ever
        // stores or builds an empty value.
        String imageRenditions = renditions != null ? renditions.getImageRenditions() : null;
        // blank renditions are stored as null
        if (imageRenditions != null && !StringsKt.isBlank(imageRenditions)) {
            return imageRenditions;
        }
        return null;
    }

    public static ImageRenditions fromStringToImageRenditions(String s) {
        // Whitespace-only text returns null instead of an ImageRenditions that wraps blanks,
        // matching how blank values are written out above.
        if (s != null && !StringsKt.isBlank(s)) {
            return new ImageRenditions(s);
        }
        return null;
    }
}
