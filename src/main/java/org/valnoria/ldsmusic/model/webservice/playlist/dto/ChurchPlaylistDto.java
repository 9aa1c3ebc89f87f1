/*
 * Value holder for a playlist entry from the web service, made of a title and a URL, with
 * value-based equality.
 */
package org.valnoria.ldsmusic.model.webservice.playlist.dto;

import java.util.Objects;

public final class ChurchPlaylistDto {

    private String title;

    private String url;

    @Override
    public final String toString() {
        return "ChurchPlaylistDto(title=" + this.title + ", url=" + this.url + ")";
    }

    /**
     * Compares title and url with Objects.equals, so two nulls in the same field count as a match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChurchPlaylistDto)) {
            return false;
        }
        ChurchPlaylistDto dto = (ChurchPlaylistDto) other;
        if (!Objects.equals(title, dto.title)) {
            return false;
        }
        if (!Objects.equals(url, dto.url)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the hashes as 31 × title plus url; for title "a" (97) and url "b" (98) that gives
     * 97 × 31 + 98 = 3105.
     */
    @Override
    public final int hashCode() {
        int result = title.hashCode() * 31;
        return url.hashCode() + result;
    }

    public static final int $stable = 0;
}
