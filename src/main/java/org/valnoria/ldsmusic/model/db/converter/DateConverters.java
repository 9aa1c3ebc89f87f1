/*
 * Converts OffsetDateTime to ISO offset text and back, with null standing for no date in both
 * directions.
 */
package org.valnoria.ldsmusic.model.db.converter;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

public final class DateConverters {
    static public final int $stable = 0;

    public static String fromOffsetDateTimeToString(OffsetDateTime time) {
        if (time != null) {
            // The offset is written into the text, so the parse below restores the same offset and
            // not just the same instant.
            return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(time);
        }
        return null;
    }

    public static OffsetDateTime fromStringToOffsetDateTime(String s) {
        // empty text and the literal "null" both map to no date
        if (s != null && s.length() > 0 && !s.equals("null")) {
            try {
                return OffsetDateTime.parse(s);
            } catch (Exception e) {
                // Malformed text fails with an exception that carries the text in its message
                // instead of quietly becoming null, so a bad stored value surfaces at read time.
                throw new IllegalArgumentException("Cannot parse date text: ".concat(s), e);
            }
        }
        return null;
    }
}
