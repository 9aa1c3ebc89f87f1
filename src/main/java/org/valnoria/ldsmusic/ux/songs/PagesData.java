/*
 * Immutable value pairing a page count with a starting page. Equality and hashing use both fields,
 * so two instances with the same numbers are interchangeable as map keys or as state values that
 * are compared for change.
 */
package org.valnoria.ldsmusic.ux.songs;

public final class PagesData {
    public static final int $stable = 0;
    private final int pageCount;
    private final int pageStart;

    public PagesData(int pageCount, int pageStart) {
        this.pageCount = pageCount;
        this.pageStart = pageStart;
    }

    public final int getPageCount() {
        return this.pageCount;
    }

    public final int getPageStart() {
        return this.pageStart;
    }

    @Override
    public final int hashCode() {
        // Combines the two fields as 31 * hash(pageCount) + hash(pageStart). For a count of 3 and
        // a start of 1, this gives 31 * 3 + 1 = 94, which matches any other instance built with
        // the same pair.
        int result = Integer.hashCode(this.pageCount);
        return (result * 31) + Integer.hashCode(this.pageStart);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PagesData)) {
            return false;
        }
        PagesData that = (PagesData) other;
        return this.pageCount == that.pageCount && this.pageStart == that.pageStart;
    }

    @Override
    public final String toString() {
        return "PagesData(pageCount=" + this.pageCount + ", pageStart=" + this.pageStart + ")";
    }
}
