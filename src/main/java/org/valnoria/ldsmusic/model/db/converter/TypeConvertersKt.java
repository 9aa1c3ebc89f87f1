/*
 * Converts media types across three enums: ItemMediaType to DocumentMediaType, DocumentMediaType
 * to DownloadItemType, and DownloadItemType back to ItemMediaType, so chaining all three closes a
 * cycle. The named audio variants map one to one at each step and other constants collapse
 * together. This makes the round trip lossy: WORDS_ONLY_MP3 comes back as AUDIO_VOCAL, and PDF
 * comes back as UNKNOWN.
 */
package org.valnoria.ldsmusic.model.db.converter;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType;
import org.valnoria.ldsmusic.model.db.types.DownloadItemType;
import org.valnoria.ldsmusic.model.db.types.ItemMediaType;

public final class TypeConvertersKt {
    /**
     * Used as a Kotlin extension on ItemMediaType, and the checkNotNullParameter call rejects a
     * null receiver before the switch. The youth, children, family, congregation and both
     * accompaniment variants keep their identity, while every other constant becomes either vocal
     * or instrumental audio.
     */
    public static final DocumentMediaType toDocumentMediaType(ItemMediaType itemMediaType) {
        Intrinsics.checkNotNullParameter(itemMediaType, "<this>");
        switch (itemMediaType) {
            // The MP3 entries, including the Mandarin and Cantonese ones, UNKNOWN, and the spoken,
            // men's and women's audio (no document media type of their own) all fall back to
            // vocal audio; this direction never yields a non-audio type.
            case WORDS_AND_MUSIC_MP3:
            case WORDS_AND_MUSIC_MANDARIN_MP3:
            case WORDS_AND_MUSIC_CANTONESE_MP3:
            case UNKNOWN:
            case AUDIO_VOCAL:
            case WORDS_ONLY_MP3:
            case AUDIO_SPOKEN:
            case AUDIO_VOCAL_MEN:
            case AUDIO_VOCAL_WOMEN:
                return DocumentMediaType.AUDIO_VOCAL;
            // Music-only MP3 is grouped with instrumental audio, and these two are the only inputs
            // that reach DocumentMediaType.AUDIO_INSTRUMENTAL.
            case MUSIC_ONLY_MP3:
            case AUDIO_INSTRUMENTAL:
                return DocumentMediaType.AUDIO_INSTRUMENTAL;
            case AUDIO_VOCAL_YOUTH:
                return DocumentMediaType.AUDIO_VOCAL_YOUTH;
            case AUDIO_VOCAL_CHILDREN:
                return DocumentMediaType.AUDIO_VOCAL_CHILDREN;
            case AUDIO_VOCAL_FAMILY:
                return DocumentMediaType.AUDIO_VOCAL_FAMILY;
            case AUDIO_VOCAL_CONGREGATION:
                return DocumentMediaType.AUDIO_VOCAL_CONGREGATION;
            case AUDIO_ACCOMPANIMENT:
                return DocumentMediaType.AUDIO_ACCOMPANIMENT;
            case AUDIO_ACCOMPANIMENT_GUITAR:
                return DocumentMediaType.AUDIO_ACCOMPANIMENT_GUITAR;
            // Reached only by a constant that has no case above. Adding a constant to the source
            // enum without a matching case here therefore makes the conversion throw at runtime
            // instead of failing to compile.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final DownloadItemType toDownloadItemType(DocumentMediaType documentMediaType) {
        Intrinsics.checkNotNullParameter(documentMediaType, "<this>");
        switch (documentMediaType) {
            case AUDIO_VOCAL:
                return DownloadItemType.AUDIO_VOCAL;
            case AUDIO_INSTRUMENTAL:
                return DownloadItemType.AUDIO_INSTRUMENTAL;
            case AUDIO_VOCAL_YOUTH:
                return DownloadItemType.AUDIO_VOCAL_YOUTH;
            case AUDIO_VOCAL_CHILDREN:
                return DownloadItemType.AUDIO_VOCAL_CHILDREN;
            case AUDIO_VOCAL_FAMILY:
                return DownloadItemType.AUDIO_VOCAL_FAMILY;
            case AUDIO_VOCAL_CONGREGATION:
                return DownloadItemType.AUDIO_VOCAL_CONGREGATION;
            case AUDIO_ACCOMPANIMENT:
                return DownloadItemType.AUDIO_ACCOMPANIMENT;
            case AUDIO_ACCOMPANIMENT_GUITAR:
                return DownloadItemType.AUDIO_ACCOMPANIMENT_GUITAR;
            // PDF, MXL, MIDI, video, NO_AUDIO and UNKNOWN have no download type of their own, so
            // all of them become UNKNOWN and can no longer be told apart.
            case UNKNOWN:
            case MOBILE_PDF:
            case PDF:
            case MXL:
            case MIDI:
            case VIDEO:
            case NO_AUDIO:
                return DownloadItemType.UNKNOWN;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final ItemMediaType toItemMediaType(DownloadItemType downloadItemType) {
        Intrinsics.checkNotNullParameter(downloadItemType, "<this>");
        switch (downloadItemType) {
            case AUDIO_VOCAL:
                return ItemMediaType.AUDIO_VOCAL;
            case AUDIO_INSTRUMENTAL:
                return ItemMediaType.AUDIO_INSTRUMENTAL;
            case AUDIO_VOCAL_YOUTH:
                return ItemMediaType.AUDIO_VOCAL_YOUTH;
            case AUDIO_VOCAL_CHILDREN:
                return ItemMediaType.AUDIO_VOCAL_CHILDREN;
            case AUDIO_VOCAL_FAMILY:
                return ItemMediaType.AUDIO_VOCAL_FAMILY;
            case AUDIO_VOCAL_CONGREGATION:
                return ItemMediaType.AUDIO_VOCAL_CONGREGATION;
            case AUDIO_ACCOMPANIMENT:
                return ItemMediaType.AUDIO_ACCOMPANIMENT;
            case AUDIO_ACCOMPANIMENT_GUITAR:
                return ItemMediaType.AUDIO_ACCOMPANIMENT_GUITAR;
            case UNKNOWN:
            case CATALOG:
            case MOBILE_PDF:
                return ItemMediaType.UNKNOWN;
            // As in the other two converters, this branch is hit only by an unlisted
            // DownloadItemType constant.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
