/*
 * Converts OffsetDateTime to instant text in UTC and parses ISO offset text back, with null
 * standing for no date in both directions.
 */
package org.valnoria.ldsmusic.model.db.converter;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

public final class DateTimeTextConverter {
    static public final int $stable = 0;
    static public final DateTimeTextConverter INSTANCE = new DateTimeTextConverter();

    public static String fromOffsetDateTimeToString2(OffsetDateTime time) {
        if (time != null) {
            // ISO_INSTANT writes UTC with a Z suffix, so the original offset is dropped; parsing
            // that text back gives the same instant with a zero offset, not the offset that went
            // in.
            return DateTimeFormatter.ISO_INSTANT.format(time);
        }
        return null;
    }

    public static OffsetDateTime fromStringToOffsetDateTime2(String s) {
        // empty text and the literal "null" both map to no date
        if (s != null && s.length() > 0 && !s.equals("null")) {
            try {
                return OffsetDateTime.parse(s);
            } catch (Exception e) {
                // Unparseable text throws with the text in its message rather than returning null,
                // so a malformed stored value is not silently read as no date.
                throw new IllegalArgumentException("Cannot parse date text: ".concat(s), e);
            }
        }
        return null;
    }
}
