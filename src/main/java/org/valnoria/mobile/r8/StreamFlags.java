/*
 * StreamFlags holds a classId tag, an int checkType and a long backwardSize. Instances come from
 * the constructors or from peeking 8 bytes of extractor input. State.getFallbackSelectionFor uses
 * it to return a fallback type and its duration in milliseconds. isRetry gives the same answer for
 * every classId: true only when checkType is 0 or 1.
 */
package org.valnoria.mobile.r8;

import org.tukaani.xz.common.*;

import androidx.core.text.HtmlCompat;

import coil.util._Collections;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public final class StreamFlags {
    public int classId;

    public int checkType;
    public long backwardSize;

    /**
     * Both -1 values mark fields that have not been set.
     */
    public StreamFlags() {
        classId = 0;
        checkType = -1;
        backwardSize = -1;
    }

    /**
     * peekFully leaves the read position unchanged, and scratch must hold at least 8 bytes. The
     * first 4 bytes are read as a big-endian int and the next 4 as an unsigned little-endian
     * value.
     */
    public static StreamFlags peek(ExtractorInput input, ParsableByteArray scratch) throws IOException {
        byte[] scratchData = scratch.data;
        input.peekFully(scratchData, 0, 8);
        scratch.setPosition(0);
        int checkType = scratch.readInt();
        long backwardSize = scratch.readLittleEndianUnsignedInt();
        return new StreamFlags(checkType, backwardSize, 5, 0);
    }

    public static StreamFlags peek(
            androidx.media3.extractor.ExtractorInput input, androidx.media3.common.util.ParsableByteArray scratch) throws IOException{
        byte[] scratchData = scratch.data;
        input.peekFully(scratchData, 0, 8);
        scratch.setPosition(0);
        int checkType = scratch.readInt();
        long backwardSize = scratch.readLittleEndianUnsignedInt();
        // The media3 variant is tagged classId 3 instead of 5.
        return new StreamFlags(checkType, backwardSize, 3, 0);
    }

    public final boolean isRetry() {
        switch (classId) {
                case 2:
                int type = checkType;
                return type == 0 || type == 1;

            default:
                type = checkType;
                return type == 0 || type == 1;
        }
    }

    /**
     * The last parameter only separates this overload from the three-argument ones.
     */
    public StreamFlags(int checkType, long backwardSize, int classId, int unused){
        this.classId = classId;
        this.checkType = checkType;
        this.backwardSize = backwardSize;
    }

    public StreamFlags(int checkType, long backwardSize){
        this(checkType, backwardSize, 2, 0);
    }

    /**
     * A negative value is rejected before any field is set; flag 6, used by the fallback
     * selection, takes the second branch.
     */
    public StreamFlags(int checkType, int flag, long value){
        this.classId = flag;
        if (flag != 6) {
            HtmlCompat.checkArgument(value >= 0);
            this.checkType = checkType;
            this.backwardSize = value;
        } else {
            _Collections.checkArgument(value >= 0);
            this.checkType = checkType;
            this.backwardSize = value;
        }
    }

    // Always uses variant 7; the third argument is ignored.
    public StreamFlags(int checkType, long backwardSize, int unused) {
        this(checkType, backwardSize, 7, 0);
    }
}
