/*
 * Walks the chunks of an MP4 track, pairing each chunk's file offset from a chunk offset table
 * with the samples-per-chunk count from the sample-to-chunk table. Either constructor moves both
 * tables to their entry counts and checks that the first run begins at chunk 1. Each moveNext call
 * then reads one offset and, when a new run starts at that chunk, that run's sample count. Both
 * library variants share the same fields and logic, chosen by classId.
 */
package org.valnoria.mobile.r8;

import androidx.media3.extractor.mp4.*;

import androidx.lifecycle.LifecycleKt;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.ParsableByteArray;

import okio.Okio;

public final class AtomParsers$ChunkIterator {
    /**
     * True for 64-bit chunk offsets, in which case each step reads eight bytes instead of four.
     */
    public final boolean chunkOffsetsAreLongs;
    public final Object chunkOffsets;
    // 0 for the media3 variant, 1 for the exoplayer2 variant.
    public final int classId;
    /**
     * Zero-based chunk index: -1 until the first moveNext, and equal to length once all chunks are
     * used up.
     */
    public int index;
    /**
     * Number of chunk offset entries, read once from the table header.
     */
    public final int length;
    public int numSamples;
    public long offset;
    /**
     * Sample-to-chunk entries not yet consumed, counting the one whose first_chunk has already
     * been read ahead.
     */
    public int remainingSamplesPerChunkChanges;
    public final Object stsc;
    /**
     * Zero-based chunk at which the next run begins, or -1 when no runs remain; starting at 0
     * makes the first moveNext read the first run.
     */
    public int nextSamplesPerChunkChangeIndex = 0;

    public AtomParsers$ChunkIterator(ParsableByteArray stsc, ParsableByteArray chunkOffsets,
            boolean chunkOffsetsAreLongs) throws ParserException {
        this.classId = 1;
        this.stsc = stsc;
        this.chunkOffsets = chunkOffsets;
        this.chunkOffsetsAreLongs = chunkOffsetsAreLongs;
        // Skip the 8-byte atom header and the 4-byte version/flags to reach the entry count.
        chunkOffsets.setPosition(12);
        this.length = chunkOffsets.readUnsignedIntToInt();
        stsc.setPosition(12);
        this.remainingSamplesPerChunkChanges = stsc.readUnsignedIntToInt();
        // The first run has to start at chunk 1 to match nextSamplesPerChunkChangeIndex of 0; this
        // read also leaves stsc at that run's samples_per_chunk field.
        Okio.checkContainerInput("first_chunk must be 1", stsc.readInt() == 1);
        this.index = -1;
    }

    public final boolean moveNext() {
        int nextChangeIndex;
        boolean hasNext = false;
        switch (this.classId) {
            case 0:
                int nextIndex = this.index + 1;
                this.index = nextIndex;
                // Returns false once all length chunks have been visited.
                if (nextIndex != this.length) {
                    this.offset = this.chunkOffsetsAreLongs
                            ? ((androidx.media3.common.util.ParsableByteArray) this.chunkOffsets).readUnsignedLongToLong()
                            : ((androidx.media3.common.util.ParsableByteArray) this.chunkOffsets).readUnsignedInt();
                    // For entries (1,10,x) and (3,5,x): chunk 0 reads 10 and looks ahead to
                    // first_chunk 3, giving index 2; chunk 1 keeps 10; chunk 2 reads 5, and with
                    // no entries left the next change becomes -1.
                    if (this.index == this.nextSamplesPerChunkChangeIndex) {
                        androidx.media3.common.util.ParsableByteArray stscArray =
                                (androidx.media3.common.util.ParsableByteArray) this.stsc;
                        this.numSamples = stscArray.readUnsignedIntToInt();
                        // Skips sample_description_index.
                        stscArray.skipBytes(4);
                        int remaining = this.remainingSamplesPerChunkChanges - 1;
                        this.remainingSamplesPerChunkChanges = remaining;
                        if (remaining > 0) {
                            // Reads the following entry's 1-based first_chunk and turns it into a
                            // zero-based index.
                            nextChangeIndex = stscArray.readUnsignedIntToInt() - 1;
                        } else {
                            nextChangeIndex = -1;
                        }
                        this.nextSamplesPerChunkChangeIndex = nextChangeIndex;
                    }
                    hasNext = true;
                }
                return hasNext;
            default:
                // Same steps as above on the exoplayer2 buffer types.
                int nextLegacyIndex = this.index + 1;
                this.index = nextLegacyIndex;
                if (nextLegacyIndex != this.length) {
                    this.offset = this.chunkOffsetsAreLongs ?
                            ((ParsableByteArray) this.chunkOffsets).readUnsignedLongToLong()
                            : ((ParsableByteArray) this.chunkOffsets).readUnsignedInt();
                    if (this.index == this.nextSamplesPerChunkChangeIndex) {
                        com.google.android.exoplayer2.util.ParsableByteArray legacyStscArray =
                                (com.google.android.exoplayer2.util.ParsableByteArray) this.stsc;
                        this.numSamples = legacyStscArray.readUnsignedIntToInt();
                        legacyStscArray.skipBytes(4);
                        int remainingLegacy = this.remainingSamplesPerChunkChanges - 1;
                        this.remainingSamplesPerChunkChanges = remainingLegacy;
                        if (remainingLegacy > 0) {
                            nextChangeIndex = legacyStscArray.readUnsignedIntToInt() - 1;
                        } else {
                            nextChangeIndex = -1;
                        }
                        this.nextSamplesPerChunkChangeIndex = nextChangeIndex;
                    }
                    hasNext = true;
                }
                return hasNext;
        }
    }

    public AtomParsers$ChunkIterator(androidx.media3.common.util.ParsableByteArray stsc,
            androidx.media3.common.util.ParsableByteArray chunkOffsets, boolean chunkOffsetsAreLongs)
            throws androidx.media3.common.ParserException {
        this.classId = 0;
        this.stsc = stsc;
        this.chunkOffsets = chunkOffsets;
        this.chunkOffsetsAreLongs = chunkOffsetsAreLongs;
        chunkOffsets.setPosition(12);
        this.length = chunkOffsets.readUnsignedIntToInt();
        stsc.setPosition(12);
        this.remainingSamplesPerChunkChanges = stsc.readUnsignedIntToInt();
        LifecycleKt.checkContainerInput("first_chunk must be 1", stsc.readInt() == 1);
        this.index = -1;
    }
}
