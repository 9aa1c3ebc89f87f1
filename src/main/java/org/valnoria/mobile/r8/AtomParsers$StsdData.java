/*
 * Holds several unrelated variants in one class, picked by the classId each constructor sets, and
 * reuses its fields for different data per variant. Variants 4 and 6 search a window of MPEG
 * transport stream data for a target timestamp during media3 and exoplayer2 binary search seeking.
 * In those variants, searchForTimestamp peeks the window into the buffer kept in format, and
 * onSeekFinished empties that buffer afterwards. Variant 2 reads constraint state attributes from
 * XML, variant 7 keeps a layout with two resource ids, and variants 5 and 8 and the default
 * allocate arrays.
 */
package org.valnoria.mobile.r8;

import androidx.media3.extractor.mp4.*;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.R$styleable;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.BinarySearchSeeker$TimestampSearchResult;
import androidx.media3.extractor.BinarySearchSeeker$TimestampSeeker;
import androidx.media3.extractor.ExtractorInput;

import coil.request.RequestService;
import coil.size._Sizes;

import com.google.android.material.textfield.EndCompoundLayout;

import java.io.IOException;
import java.util.ArrayList;

import okio._JvmPlatformKt;

public final class AtomParsers$StsdData implements BinarySearchSeeker$TimestampSeeker,
        com.google.android.exoplayer2.extractor.BinarySearchSeeker$TimestampSeeker {
    /**
     * Holds the timestamp adjuster in the seeker variants, an ArrayList in variant 2, a
     * SparseArray in variant 7 and an array in the others.
     */
    public final Object trackEncryptionBoxes;
    /**
     * In the seeker variants, passed to the PCR reader with each packet; in variant 2 the state
     * id; in variant 8 the array size.
     */
    public int nalUnitLengthFieldLength;
    public Object format;
    /**
     * In the seeker variants, the most bytes searched per call; in variant 2 the constraints
     * resource id, -1 when absent.
     */
    public int requiredSampleTransformation;
    // Selects which variant this instance implements.
    public final int classId;

    public AtomParsers$StsdData(int nalUnitLengthFieldLength, TimestampAdjuster timestampAdjuster,
            int requiredSampleTransformation) {
        this.classId = 4;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.trackEncryptionBoxes = timestampAdjuster;
        this.requiredSampleTransformation = requiredSampleTransformation;
        // Starts empty; searchForTimestamp sizes it on each call.
        this.format = new ParsableByteArray();
    }

    @Override
    public final void onSeekFinished() {
        switch (this.classId) {
            case 4:
                ParsableByteArray parsableByteArray = (ParsableByteArray) this.format;
                byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
                parsableByteArray.getClass();
                // Points the buffer at the shared empty array, so the last peeked window is
                // dropped once seeking ends.
                parsableByteArray.reset(emptyBytes.length, emptyBytes);
                return;
            // Treats format as an exoplayer2 buffer, as variant 6 sets it up.
            default:
                com.google.android.exoplayer2.util.ParsableByteArray legacyByteArray =
                        (com.google.android.exoplayer2.util.ParsableByteArray) this.format;
                byte[] legacyEmptyBytes = com.google.android.exoplayer2.util.Util.EMPTY_BYTE_ARRAY;
                legacyByteArray.getClass();
                legacyByteArray.reset(legacyEmptyBytes.length, legacyEmptyBytes);
                return;
        }
    }

    @Override
    public final BinarySearchSeeker$TimestampSearchResult searchForTimestamp(ExtractorInput extractorInput,
            long targetTimestamp) throws IOException {
        int packetEnd;
        long pcr;
        long inputPosition = extractorInput.getPosition();
        // Caps the window at the bytes left before the end of the input, so peekFully is not asked
        // to read past it.
        int bytesToSearch = (int) Math.min(this.requiredSampleTransformation,
                extractorInput.getLength() - inputPosition);
        ((ParsableByteArray) this.format).reset(bytesToSearch);
        // Peeks rather than reads, so the input position stays unchanged and the results are
        // offsets from inputPosition.
        extractorInput.peekFully(((ParsableByteArray) this.format).data, 0, bytesToSearch);
        ParsableByteArray parsableByteArray = (ParsableByteArray) this.format;
        int limit = parsableByteArray.limit;
        long lastPacketEnd = -1;
        long lastPcrPacketStart = -1;
        // -9223372036854775807 marks no timestamp, both as returned by the PCR reader and for
        // lastPcrTimestamp before any PCR is seen.
        long lastPcrTimestamp = -9223372036854775807L;
        int packetStart;
        // Walk whole 188-byte transport stream packets.
        while (parsableByteArray.bytesLeft() >= 188) {
            byte[] data = parsableByteArray.data;
            packetStart = parsableByteArray.position;
            // Skip ahead to the next sync byte (0x47).
            while (packetStart < limit && data[packetStart] != 71) {
                packetStart++;
            }
            packetEnd = packetStart + 188;
            // A partial packet at the end of the window is not examined.
            if (packetEnd > limit) {
                break;
            }
            pcr = _JvmPlatformKt.readPcrFromPacket(packetStart, this.nalUnitLengthFieldLength, parsableByteArray);
            if (pcr != -9223372036854775807L) {
                long adjustTsTimestamp = ((TimestampAdjuster) this.trackEncryptionBoxes).adjustTsTimestamp(pcr);
                // Example with target 5,000,000: a PCR of 4,850,000 is recorded, since 4,950,000
                // is not past the target; a following PCR of 4,950,000 is within 100000, so its
                // packet start is returned; a following PCR of 5,200,000 would instead return the
                // earlier recorded packet.
                if (adjustTsTimestamp > targetTimestamp) {
                    if (lastPcrTimestamp == -9223372036854775807L) {
                        // The first PCR in the window is already past the target, so result type
                        // -1 carries that timestamp and the window start.
                        return new BinarySearchSeeker$TimestampSearchResult(-1, adjustTsTimestamp, inputPosition);
                    }
                    // The target lies between the recorded PCR and this one, so the byte position
                    // of the recorded packet is returned.
                    return new BinarySearchSeeker$TimestampSearchResult(0, -9223372036854775807L,
                            inputPosition + lastPcrPacketStart);
                } else if (100000 + adjustTsTimestamp > targetTimestamp) {
                    return new BinarySearchSeeker$TimestampSearchResult(0, -9223372036854775807L,
                            packetStart + inputPosition);
                } else {
                    lastPcrPacketStart = (long) packetStart;
                    lastPcrTimestamp = adjustTsTimestamp;
                }
            }
            // Resumes after this packet; positions are relative to the window, which is why
            // results add inputPosition.
            parsableByteArray.setPosition(packetEnd);
            lastPacketEnd = (long) packetEnd;
        }
        if (lastPcrTimestamp != -9223372036854775807L) {
            // Every PCR found was before the target: type -2 with the last timestamp and the
            // position just after the last whole packet scanned.
            return new BinarySearchSeeker$TimestampSearchResult(-2, lastPcrTimestamp, inputPosition + lastPacketEnd);
        }
        // No PCR was found in the window.
        return BinarySearchSeeker$TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
    }

    /**
     * Exoplayer2 variant of the seeker constructor: the same fields, with the legacy buffer and
     * adjuster types.
     */
    public AtomParsers$StsdData(int nalUnitLengthFieldLength,
            com.google.android.exoplayer2.util.TimestampAdjuster timestampAdjuster, int requiredSampleTransformation) {
        this.classId = 6;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.trackEncryptionBoxes = timestampAdjuster;
        this.requiredSampleTransformation = requiredSampleTransformation;
        this.format = new com.google.android.exoplayer2.util.ParsableByteArray();
    }

    /**
     * Reads ConstraintSet State attributes from the XML element the parser is on.
     */
    public AtomParsers$StsdData(Context context, XmlResourceParser xmlResourceParser) {
        this.classId = 2;
        this.trackEncryptionBoxes = new ArrayList();
        this.requiredSampleTransformation = -1;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser),
                R$styleable.State);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            // Attribute index 0 gives the state id, which is kept if absent; index 1 gives the
            // constraints resource.
            if (index == 0) {
                this.nalUnitLengthFieldLength = obtainStyledAttributes.getResourceId(index,
                        this.nalUnitLengthFieldLength);
            } else if (index == 1) {
                this.requiredSampleTransformation = obtainStyledAttributes.getResourceId(index,
                        this.requiredSampleTransformation);
                String resourceTypeName = context.getResources()
                        .getResourceTypeName(this.requiredSampleTransformation);
                context.getResources().getResourceName(this.requiredSampleTransformation);
                // Only a layout resource is inflated and cloned into a ConstraintSet stored in
                // format; other resource types leave format null.
                if ("layout".equals(resourceTypeName)) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    this.format = constraintSet;
                    int layoutId = this.requiredSampleTransformation;
                    constraintSet.clone((ConstraintLayout) LayoutInflater.from(context).inflate(layoutId, null));
                }
            }
        }
        // Returns the TypedArray to the framework; it cannot be used after this.
        obtainStyledAttributes.recycle();
    }

    /**
     * Same search as the media3 method, using the legacy types and a PCR reader that takes the
     * buffer first.
     */
    @Override
    public final com.google.android.exoplayer2.extractor.BinarySearchSeeker$TimestampSearchResult searchForTimestamp(
            com.google.android.exoplayer2.extractor.ExtractorInput extractorInput, long targetTimestamp)
            throws IOException {
        int packetEnd;
        long pcr;
        long position = extractorInput.getPosition();
        int bytesToSearch = (int) Math.min(this.requiredSampleTransformation, extractorInput.getLength() - position);
        ((com.google.android.exoplayer2.util.ParsableByteArray) this.format).reset(bytesToSearch);
        extractorInput.peekFully(((com.google.android.exoplayer2.util.ParsableByteArray) this.format).data, 0,
                bytesToSearch);
        com.google.android.exoplayer2.util.ParsableByteArray parsableByteArray =
                (com.google.android.exoplayer2.util.ParsableByteArray) this.format;
        int limit = parsableByteArray.limit;
        long lastPacketEnd = -1;
        long lastPcrPacketStart = -1;
        long lastPcrTimestamp = -9223372036854775807L;
        int packetStart;
        // Walk whole 188-byte transport stream packets.
        while (parsableByteArray.bytesLeft() >= 188) {
            byte[] data = parsableByteArray.data;
            packetStart = parsableByteArray.position;
            // Skip ahead to the next sync byte (0x47).
            while (packetStart < limit && data[packetStart] != 71) {
                packetStart++;
            }
            packetEnd = packetStart + 188;
            if (packetEnd > limit) {
                break;
            }
            pcr = _Sizes.readPcrFromPacket(parsableByteArray, packetStart, this.nalUnitLengthFieldLength);
            if (pcr != -9223372036854775807L) {
                long adjustTsTimestamp =
                        ((com.google.android.exoplayer2.util.TimestampAdjuster) this.trackEncryptionBoxes)
                                .adjustTsTimestamp(pcr);
                if (adjustTsTimestamp > targetTimestamp) {
                    if (lastPcrTimestamp == -9223372036854775807L) {
                        return new com.google.android.exoplayer2.extractor.BinarySearchSeeker$TimestampSearchResult(
                                -1, adjustTsTimestamp, position);
                    }
                    return new com.google.android.exoplayer2.extractor.BinarySearchSeeker$TimestampSearchResult(0,
                            -9223372036854775807L, position + lastPcrPacketStart);
                } else if (100000 + adjustTsTimestamp > targetTimestamp) {
                    return new com.google.android.exoplayer2.extractor.BinarySearchSeeker$TimestampSearchResult(0,
                            -9223372036854775807L, packetStart + position);
                } else {
                    lastPcrPacketStart = (long) packetStart;
                    lastPcrTimestamp = adjustTsTimestamp;
                }
            }
            parsableByteArray.setPosition(packetEnd);
            lastPacketEnd = (long) packetEnd;
        }
        if (lastPcrTimestamp != -9223372036854775807L) {
            return new com.google.android.exoplayer2.extractor.BinarySearchSeeker$TimestampSearchResult(-2,
                    lastPcrTimestamp, position + lastPacketEnd);
        }
        return com.google.android.exoplayer2.extractor.BinarySearchSeeker$TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
    }

    public AtomParsers$StsdData(EndCompoundLayout endCompoundLayout, RequestService requestService) {
        this.classId = 7;
        this.trackEncryptionBoxes = new SparseArray();
        this.format = endCompoundLayout;
        // Resource ids at attribute indices 28 and 52, or 0 when unset.
        this.nalUnitLengthFieldLength = requestService.getResourceId(28, 0);
        this.requiredSampleTransformation = requestService.getResourceId(52, 0);
    }

    /**
     * classId picks which array is allocated with the given size; any value other than 5 or 8 gets
     * a media3 TrackEncryptionBox array.
     */
    public AtomParsers$StsdData(int nalUnitLengthFieldLength, int classId) {
        this.classId = classId;
        switch (classId) {
            case 5:
                this.trackEncryptionBoxes =
                        new com.google.android.exoplayer2.extractor.mp4.TrackEncryptionBox[nalUnitLengthFieldLength];
                this.requiredSampleTransformation = 0;
                return;
            case 8:
                this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
                // Both fields share one array with one more slot than the size, so 4 gives 5
                // slots.
                this.format = this.trackEncryptionBoxes = new Object[nalUnitLengthFieldLength + 1];
                return;
            default:
                this.trackEncryptionBoxes = new TrackEncryptionBox[nalUnitLengthFieldLength];
                this.requiredSampleTransformation = 0;
                return;
        }
    }
}
