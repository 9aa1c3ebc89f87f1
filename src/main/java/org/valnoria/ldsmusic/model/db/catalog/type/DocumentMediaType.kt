package org.valnoria.ldsmusic.model.db.catalog.type

import androidx.annotation.StringRes
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.db.converter.TypeConvertersKt
import org.valnoria.ldsmusic.model.db.types.DownloadItemType

/**
 * The kind of a document's media. Stored by name in the catalog's DocumentMedia.mediaType and in
 * the user data's PlaylistItem.mediaType. A lower sort is preferred when a document offers several
 * types; a nameId of 0 means the type has no label.
 */
enum class DocumentMediaType(@StringRes val nameId: Int, val sort: Int) {
    AUDIO_VOCAL(R.string.media_type_audio_vocal, 1),
    AUDIO_VOCAL_CONGREGATION(R.string.media_type_audio_congregation, 2),
    AUDIO_VOCAL_CHILDREN(R.string.media_type_audio_children, 3),
    AUDIO_VOCAL_YOUTH(R.string.media_type_audio_youth, 4),
    AUDIO_VOCAL_FAMILY(R.string.media_type_audio_family, 5),
    AUDIO_ACCOMPANIMENT(R.string.media_type_audio_accompaniment, 6),
    AUDIO_ACCOMPANIMENT_GUITAR(R.string.media_type_audio_accompaniment_guitar, 7),
    AUDIO_INSTRUMENTAL(R.string.media_type_audio_instrumental, 8),
    MIDI(R.string.media_type_midi, 9),
    MXL(R.string.media_type_mxl, 10),
    PDF(R.string.media_type_pdf, 11),
    MOBILE_PDF(R.string.media_type_mobile_pdf, 12),
    VIDEO(R.string.media_type_video, 13),
    UNKNOWN(0, 14),
    NO_AUDIO(R.string.media_type_no_audio, 15);

    fun isAudioMediaType(): Boolean = this in audioMediaTypes

    fun toDownloadItemType(): DownloadItemType = TypeConvertersKt.toDownloadItemType(this)

    companion object {
        @JvmField
        val wordsAndMusicMediaTypes = listOf(
            AUDIO_VOCAL,
            AUDIO_VOCAL_CONGREGATION,
            AUDIO_VOCAL_CHILDREN,
            AUDIO_VOCAL_YOUTH,
            AUDIO_VOCAL_FAMILY,
        )

        @JvmField
        val musicOnlyMediaTypes = listOf(
            AUDIO_ACCOMPANIMENT,
            AUDIO_ACCOMPANIMENT_GUITAR,
            AUDIO_INSTRUMENTAL,
        )

        @JvmField
        val audioMediaTypes = wordsAndMusicMediaTypes + musicOnlyMediaTypes

        @JvmField
        val sheetMediaTypes = listOf(PDF, MOBILE_PDF)
    }
}
