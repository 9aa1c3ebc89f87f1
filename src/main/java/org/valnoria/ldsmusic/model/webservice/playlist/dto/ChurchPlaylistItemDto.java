/*
 * Value holder for a single playlist item from the web service, identified only by its uri.
 */
package org.valnoria.ldsmusic.model.webservice.playlist.dto;

import java.util.Objects;

public final class ChurchPlaylistItemDto {

    private String uri;

    @Override
    public final String toString() {
        return "ChurchPlaylistItemDto(uri=" + this.uri + ")";
    }

    /**
     * Two items are equal when their uri strings are equal, compared null-aware through
     * Objects.equals.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChurchPlaylistItemDto)) {
            return false;
        }
        ChurchPlaylistItemDto dto = (ChurchPlaylistItemDto) other;
        if (!Objects.equals(uri, dto.uri)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the uri's own hash, so items that are equal by uri always share a hash code.
     */
    @Override
    public final int hashCode() {
        return uri.hashCode();
    }

    public static final int $stable = 0;
}
