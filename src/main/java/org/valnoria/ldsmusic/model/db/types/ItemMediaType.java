/*
 * Enumerates recording and file media types, each paired with the Android string-resource id of
 * its display name. The type also sorts its constants into two groups: music-only and
 * words-and-music. Callers read the label through getNameId and list the constants through
 * getEntries.
 */
package org.valnoria.ldsmusic.model.db.types;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.collections.CollectionsKt;

import org.valnoria.ldsmusic.R;

public enum ItemMediaType {
    /**
     * 0 is Android's null resource id, so UNKNOWN has no display name to show.
     */
    UNKNOWN(0),

    AUDIO_VOCAL(R.string.media_type_audio_vocal),
    AUDIO_VOCAL_MEN(R.string.media_type_audio_men),
    AUDIO_VOCAL_WOMEN(R.string.media_type_audio_women),
    AUDIO_VOCAL_YOUTH(R.string.media_type_audio_youth),
    AUDIO_VOCAL_CHILDREN(R.string.media_type_audio_children),
    AUDIO_VOCAL_FAMILY(R.string.media_type_audio_family),
    AUDIO_VOCAL_CONGREGATION(R.string.media_type_audio_congregation),
    AUDIO_INSTRUMENTAL(R.string.media_type_audio_instrumental),
    AUDIO_ACCOMPANIMENT(R.string.media_type_audio_accompaniment),
    AUDIO_ACCOMPANIMENT_GUITAR(R.string.media_type_audio_accompaniment_guitar),
    AUDIO_SPOKEN(R.string.media_type_audio_spoken),
    /**
     * The two MP3 types reuse the generic vocals and instrumental labels instead of media-type
     * labels of their own.
     */
    WORDS_AND_MUSIC_MP3(R.string.audio_type_vocals),
    MUSIC_ONLY_MP3(R.string.audio_type_instrumental),

    /**
     * These three constants also pass 0, so a caller must check for it before resolving the id as
     * a string.
     */
    WORDS_ONLY_MP3(0),
    WORDS_AND_MUSIC_MANDARIN_MP3(0),
    WORDS_AND_MUSIC_CANTONESE_MP3(0);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Fixed per constant at construction; it is read only through getNameId.
     */
    private final int nameId;

    ItemMediaType(int nameId) {
        this.nameId = nameId;
    }

    public final int getNameId() {
        return nameId;
    }

    /**
     * Returns the constant list built once from values(), in declaration order.
     */
    public static EnumEntries<ItemMediaType> getEntries() {
        return $ENTRIES;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    /**
     * The accompaniment and instrumental types, four in all, that have no sung or spoken words.
     */
    private static final List<ItemMediaType> musicOnlyMediaTypes = CollectionsKt.listOf(
            ItemMediaType.AUDIO_ACCOMPANIMENT,
            ItemMediaType.AUDIO_ACCOMPANIMENT_GUITAR,
            ItemMediaType.AUDIO_INSTRUMENTAL,
            ItemMediaType.MUSIC_ONLY_MP3
    );

    /**
     * The eleven vocal, spoken and words-and-music types; UNKNOWN and WORDS_ONLY_MP3 belong to
     * neither group, and no constant is in both.
     */
    private static final List<ItemMediaType> wordsAndMusicMediaTypes = CollectionsKt.listOf(
            ItemMediaType.AUDIO_VOCAL_CONGREGATION,
            ItemMediaType.AUDIO_VOCAL_CHILDREN,
            ItemMediaType.AUDIO_VOCAL,
            ItemMediaType.AUDIO_VOCAL_WOMEN,
            ItemMediaType.AUDIO_VOCAL_MEN,
            ItemMediaType.AUDIO_VOCAL_YOUTH,
            ItemMediaType.AUDIO_VOCAL_FAMILY,
            ItemMediaType.AUDIO_SPOKEN,
            ItemMediaType.WORDS_AND_MUSIC_MP3,
            ItemMediaType.WORDS_AND_MUSIC_MANDARIN_MP3,
            ItemMediaType.WORDS_AND_MUSIC_CANTONESE_MP3
    );
}
