/*
 * Fixed set of MIME types, each holding its type string; toString returns that string instead of
 * the constant name.
 */
package org.valnoria.ldsmusic;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MimeTypes {
    PLAIN("text/plain"),
    RTF("text/rtf"),
    HTML("text/html"),
    JSON("text/json"),
    JPG("image/jpg"),
    PNG("image/png"),
    GIF("image/gif"),
    MP4("video/mp4"),
    PDF("application/pdf");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String mimeType;

    MimeTypes(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Example: PDF.toString() gives application/pdf and JSON gives text/json, so a constant can
     * stand in for the raw string.
     */
    @Override
    public final String toString() {
        return mimeType;
    }
}
