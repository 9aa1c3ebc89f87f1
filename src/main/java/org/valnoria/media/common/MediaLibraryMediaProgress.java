/*
 * Immutable value pairing a position with a duration, both longs. toString, equals and hashCode
 * all derive from exactly these two fields, so two instances with equal numbers behave as the same
 * key in maps and sets.
 */
package org.valnoria.media.common;

public final class MediaLibraryMediaProgress {

    public final long position;
    public final long duration;

    public MediaLibraryMediaProgress(long position, long duration) {
        this.position = position;
        this.duration = duration;
    }

    @Override
    public final String toString() {
        return "MediaLibraryMediaProgress(position=" + position + ", duration=" + duration + ")";
    }

    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof MediaLibraryMediaProgress)) return false;
        MediaLibraryMediaProgress that = (MediaLibraryMediaProgress) other;
        if (this.position != that.position) return false;
        if (this.duration != that.duration) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both longs with the factor 31. For position 1 and duration 2, Long.hashCode
        // gives 1 and 2, so the result is 31*1+2 = 33.
        int result = java.lang.Long.hashCode(position);
        result = 31 * result + java.lang.Long.hashCode(duration);
        return result;
    }
}
