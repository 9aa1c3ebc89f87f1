package org.valnoria.ldsmusic.ui.widget.filter.options;

import java.util.Collections;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.valnoria.ldsmusic.R;
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType;

/**
 * Groups in use are 1 for vocal audio, 2 for accompaniment, instrumental and music only, 4 for
 * video and lyrics, and 5 for interactive and sheet music. Sort orders restart at 1 in each group,
 * so AUDIO_VOCAL_YOUTH with 6 comes after AUDIO_VOCAL_CHILDREN with 3, even though 4 and 5 are
 * unused.
 */
public enum MediaChipOption {
    AUDIO_VOCAL(R.string.filter_chip_audio_header_vocal, 1, 1),
    AUDIO_VOCAL_CONGREGATION(R.string.filter_chip_audio_group, 1, 2),
    AUDIO_VOCAL_CHILDREN(R.string.filter_chip_audio_children, 1, 3),
    AUDIO_VOCAL_YOUTH(R.string.filter_chip_audio_youth, 1, 6),
    AUDIO_VOCAL_FAMILY(R.string.filter_chip_audio_family, 1, 7),
    AUDIO_ACCOMPANIMENT(R.string.filter_chip_audio_accompaniment, 2, 1),
    AUDIO_ACCOMPANIMENT_GUITAR(R.string.filter_chip_audio_accompaniment_guitar, 2, 2),
    AUDIO_INSTRUMENTAL(R.string.filter_chip_audio_instrumental, 2, 3),
    AUDIO_MUSIC_ONLY(R.string.filter_chip_audio_header_music, 2, 4),
    FEATURES_VIDEO(R.string.song_tab_video, 4, 1),
    FEATURES_LYRICS(R.string.song_tab_lyrics, 4, 2),
    FEATURES_INTERACTIVE(R.string.song_tab_music_mxl, 5, 1),
    FEATURES_SHEET_MUSIC(R.string.song_tab_music_pdf, 5, 2);

    /**
     * Built once from values() when the enum loads, so it lists the constants in declaration
     * order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int nameId;
    private final int groupId;
    private final int sortOrder;

    MediaChipOption(int nameId, int groupId, int sortOrder) {
        this.nameId = nameId;
        this.groupId = groupId;
        this.sortOrder = sortOrder;
    }

    public final int getGroupId() {
        return groupId;
    }

    public final int getNameId() {
        return nameId;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    // Lyrics has no media type of its own, so it maps to an empty list.
    public final List<DocumentMediaType> toDocumentMediaTypes() {
        // Every constant has its own case. The default branch is reached only if a constant is
        // added without a case here, and it then throws instead of returning null.
        switch (this) {
            case AUDIO_VOCAL:
                return Collections.singletonList(DocumentMediaType.AUDIO_VOCAL);
            case AUDIO_VOCAL_CONGREGATION:
                return Collections.singletonList(DocumentMediaType.AUDIO_VOCAL_CONGREGATION);
            case AUDIO_VOCAL_CHILDREN:
                return Collections.singletonList(DocumentMediaType.AUDIO_VOCAL_CHILDREN);
            case AUDIO_VOCAL_YOUTH:
                return Collections.singletonList(DocumentMediaType.AUDIO_VOCAL_YOUTH);
            case AUDIO_VOCAL_FAMILY:
                return Collections.singletonList(DocumentMediaType.AUDIO_VOCAL_FAMILY);
            case AUDIO_MUSIC_ONLY:
                // Music only and sheet music return shared lists from DocumentMediaType, so one
                // chip can match several media types.
                return DocumentMediaType.musicOnlyMediaTypes;
            case AUDIO_INSTRUMENTAL:
                return Collections.singletonList(DocumentMediaType.AUDIO_INSTRUMENTAL);
            case AUDIO_ACCOMPANIMENT:
                return Collections.singletonList(DocumentMediaType.AUDIO_ACCOMPANIMENT);
            case AUDIO_ACCOMPANIMENT_GUITAR:
                return Collections.singletonList(DocumentMediaType.AUDIO_ACCOMPANIMENT_GUITAR);
            case FEATURES_VIDEO:
                return Collections.singletonList(DocumentMediaType.VIDEO);
            case FEATURES_SHEET_MUSIC:
                return DocumentMediaType.sheetMediaTypes;
            case FEATURES_INTERACTIVE:
                return Collections.singletonList(DocumentMediaType.MXL);
            case FEATURES_LYRICS:
                return Collections.emptyList();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
