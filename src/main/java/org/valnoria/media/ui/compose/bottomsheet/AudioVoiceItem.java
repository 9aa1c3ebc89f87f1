/*
 * Immutable pair of a DocumentMediaType and its display title, compared, hashed and printed by
 * both fields.
 */
package org.valnoria.media.ui.compose.bottomsheet;

import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType;

public final class AudioVoiceItem {

    public final DocumentMediaType data;
    public final String title;

    public AudioVoiceItem(DocumentMediaType data, String title) {
        this.data = data;
        this.title = title;
    }

    @Override
    public final String toString() {
        return "AudioVoiceItem(data=" + data + ", title=" + title + ")";
    }

    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof AudioVoiceItem)) return false;
        AudioVoiceItem that = (AudioVoiceItem) other;
        // Both fields are dereferenced here and in hashCode, so neither may be null. A null data
        // or title throws NullPointerException here instead of comparing unequal.
        if (!this.data.equals(that.data)) return false;
        if (!this.title.equals(that.title)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.data.hashCode();
        result = 31 * result + this.title.hashCode();
        return result;
    }
}
