/*
 * Several unrelated library interfaces share one pair of integers: classId picks the behaviour and
 * state holds the size or limit it uses. For XZ decoding, classId 9 means a Delta filter and any
 * other value means LZMA2. For stack trace trimming, classId 6 keeps the head and tail of the
 * trace, and any other value collapses repeated recursive segments. The same state value also sets
 * the byte size of event payload chunks and the loadable retry count. Two static helpers are
 * independent of any instance: they map a load error to a fallback choice or a retry delay.
 */
package org.valnoria.mobile.r8;

import org.tukaani.xz.lzma.*;

import android.content.Context;

import androidx.media.AudioAttributesImplBase$Builder;

import com.adobe.marketing.mobile.assurance.AssuranceEvent;
import com.adobe.marketing.mobile.services.Log;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource$CleartextNotPermittedException;
import com.google.android.exoplayer2.upstream.HttpDataSource$InvalidResponseCodeException;
import com.google.android.exoplayer2.upstream.Loader$UnexpectedLoaderException;
import com.google.android.gms.dynamite.DynamiteModule$VersionPolicy$IVersions;
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlinx.coroutines.flow.SharingConfig;

import org.json.JSONObject;
import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.DeltaInputStream;
import org.tukaani.xz.FilterCoder;
import org.tukaani.xz.FilterDecoder;
import org.tukaani.xz.LZMA2InputStream;
import org.tukaani.xz.UnsupportedOptionsException;
import org.tukaani.xz.common.StreamFlags;

public final class State
        implements DynamiteModule$VersionPolicy$IVersions,
        StackTraceTrimmingStrategy,
        FilterDecoder, FilterCoder {
    /**
     * The meaning depends on the path that reads it: Delta distance, LZMA2 dictionary size, chunk
     * size in bytes, stack frame limit, or retry count, where -1 means use the default.
     */
    public int state;
    public int classId;

    public State(int classId) {
        this.classId = classId;
    }

    /**
     * The flag argument is ignored and classId is fixed at 3; the three-argument form likewise
     * ignores sessionType.
     */
    public State(int state, int flag) {
        this.classId = 3;
        this.state = state;
    }

    public State(int state, int flag, int sessionType) {
        this.classId = flag;
        this.state = state;
    }

    /**
     * With state -1, getMinimumLoadableRetryCount falls back to 6 or 3.
     */
    public State() {
        this(-1, 2, 0);
    }

    /**
     * The argument is ignored, which leaves state at 0 with classId 8.
     */
    public State(Object enabled) {
        this(8);
    }
    /**
     * The flag 10 decodes an LZMA2 property byte; any other flag decodes a Delta property byte,
     * and a property array that is not exactly one byte is rejected in both cases.
     */
    public State(int flag, byte[] properties) throws UnsupportedOptionsException {
        classId = flag;
        if(flag != 10){
            if (properties.length != 1)
                throw new UnsupportedOptionsException(
                        "Unsupported Delta filter properties");
            // The distance is the byte plus one, so bytes 0 to 255 give distances 1 to 256.
            state = (properties[0] & 0xFF) + 1;
        } else {
            if (properties.length != 1
                    || (properties[0] & 0xFF) > 37)
                throw new UnsupportedOptionsException(
                        "Unsupported LZMA2 properties");
            // The low bit picks a mantissa of 2 or 3 and the remaining bits set the shift: byte 16
            // gives 2 << 19 = 1048576, and byte 17 gives 3 << 19 = 1572864.
            state = 2 | (properties[0] & 1);
            state <<= (properties[0] >>> 1) + 11;
        }
    }

    /**
     * Only the listed HTTP response codes lead to a fallback, with type 1 preferred for 300000 ms
     * and type 2 used for 60000 ms. Null means no fallback, and context must hold an IOException
     * or the cast throws.
     */
    public static StreamFlags getFallbackSelectionFor(
            AudioAttributesImplBase$Builder fallbackOptions, SharingConfig loadErrorInfo) {
        IOException exception = (IOException) loadErrorInfo.context;
        if (exception instanceof HttpDataSource$InvalidResponseCodeException) {
            int responseCode = ((HttpDataSource$InvalidResponseCodeException) exception).responseCode;
            if (responseCode == 403
                    || responseCode == 404
                    || responseCode == 410
                    || responseCode == 416
                    || responseCode == 500
                    || responseCode == 503) {
                if (fallbackOptions.isFallbackAvailable(1)) {
                    return new StreamFlags(1, 6, 300000L);
                } else if (fallbackOptions.isFallbackAvailable(2)) {
                    return new StreamFlags(2, 6, 60000L);
                }
            }
        }
        return null;
    }

    /**
     * Some exception types and a cause with reason 2008 return the unset time, which ends
     * retrying. Other errors back off by one second per earlier failure, capped at five seconds:
     * errorCount 1 gives 0, 3 gives 2000, and 10 gives 5000.
     */
    public static long getRetryDelayMsFor(SharingConfig loadErrorInfo) {
        IOException exception = (IOException) loadErrorInfo.context;
        if (exception instanceof ParserException
                || exception instanceof FileNotFoundException
                || exception instanceof HttpDataSource$CleartextNotPermittedException
                || exception instanceof Loader$UnexpectedLoaderException) {
            return androidx.media3.common.C.TIME_UNSET;
        }
        int errorCount = loadErrorInfo.extraBufferCapacity;
        // The whole cause chain is walked, so a matching DataSourceException wrapped inside other
        // exceptions is still found.
        for (Throwable cause = exception; cause != null; cause = cause.getCause()) {
            if (cause instanceof DataSourceException
                    && ((DataSourceException) cause).reason == 2008) {
                return androidx.media3.common.C.TIME_UNSET;
            }
        }
        return Math.min((errorCount - 1) * 1000, 5000);
    }

    /**
     * The Delta variant keeps the data size, cannot end a filter chain and may appear before
     * another filter; every other classId gives the opposite answer in this method and the two
     * after it.
     */
    @Override // org.tukaani.xz.FilterCoder
    public final boolean changesSize()
    {
        switch (classId) {
            case 9:
                return false;

            default:
                return true;
        }
    }

    @Override // org.tukaani.xz.FilterCoder
    public final boolean lastOK()
    {
        switch (classId) {
            case 9:
                return false;

            default:
                return true;
        }
    }

    @Override // org.tukaani.xz.FilterCoder
    public final boolean nonLastOK()
    {
        switch (classId) {
            case 9:
                return true;

            default:
                return false;
        }
    }

    /**
     * Splits the JSON form of the payload into UTF-8 byte pieces of at most state bytes each, and
     * state must be positive here.
     */
    public final List chunk(AssuranceEvent event) {
        if (event == null) {
            return Collections.emptyList();
        }

        final String eventId = event.eventID;
        final Map<String, Object> eventPayload = event.payload;
        if (eventPayload == null) {
            Log.warning(
                    "Assurance",
                    "OutboundEventQueueWorker",
                    "Cannot chunk event: %s with an empty payload!",
                    eventId);
            return Collections.singletonList(event);
        }

        byte[] payload =
                new JSONObject(eventPayload)
                        .toString()
                        .getBytes(Charset.forName("UTF-8"));
        // A payload exactly state bytes long still goes through chunking and comes out as one
        // chunk.
        if (payload.length < state) {
            return Collections.singletonList(event);
        }

        List outputEvents = new ArrayList();
        // The total is computed before reading so every chunk carries the same count: 2500 bytes
        // with state 1000 gives 3 chunks numbered 0, 1 and 2, the last holding 500 bytes.
        final double totalChunks = Math.ceil((double) payload.length / (double) ((State) this).state);
        ByteArrayInputStream byteStream = new ByteArrayInputStream(payload);
        // The buffer is reused on each read, which works because each String copies only the first
        // bytesRead bytes.
        byte[] chunkedData = new byte[state];

        try {
            // One id is shared by every chunk of this event.
            final String uuid = UUID.randomUUID().toString();
            int sequenceNumber = 0;
            int bytesRead;

            while ((bytesRead = byteStream.read(chunkedData)) != -1) {
                Map<String, Object> chunkPayload = new HashMap();
                chunkPayload.put(
                        "chunkData",
                        new String(chunkedData, 0, bytesRead, Charset.forName("UTF-8")));

                Map<String, Object> metadata = new HashMap();
                metadata.put(
                        "chunkId", uuid);
                metadata.put(
                        "chunkTotal", (int) totalChunks);
                metadata.put(
                        "chunkSequenceNumber",
                        sequenceNumber++);

                // Each chunk keeps the original vendor, type and timestamp, but its metadata holds
                // only the chunk fields.
                outputEvents.add(
                        new AssuranceEvent(
                                event.vendor, event.type, metadata, chunkPayload, event.timestamp));
            }

        } catch (IOException ex) {
            Log.warning(
                    "Assurance",
                    "OutboundEventQueueWorker",
                    "Failed to chunk event with ID: %s. Exception: %s",
                    eventId,
                    ex.getMessage());
            // If a read fails, chunks already built are discarded.
            return Collections.emptyList();
        }

        return outputEvents;
    }

    /**
     * For classId 9, state is the Delta distance; otherwise it is the LZMA2 dictionary size.
     */
    @Override // org.tukaani.xz.FilterDecoder
    public final InputStream getInputStream(InputStream in,
            ArrayCache arrayCache)
    {
        switch (classId){
            case 9:
                return new DeltaInputStream(in, state);

            default:
                return new LZMA2InputStream(in, state, arrayCache);
        }
    }

    /**
     * The figure is in kibibytes: 1 for Delta, and for LZMA2 the dictionary size from getDictSize
     * divided by 1024 plus 104, so a 1 MiB dictionary gives 1128.
     */
    @Override // org.tukaani.xz.FilterDecoder
    public final int getMemoryUsage()
    {
        switch (classId) {
            case 9:
                return 1;

            default:
                return LZMA2InputStream.getDictSize(state) / 1024 + 104;
        }
    }

    /**
     * Only the -1 sentinel triggers the data-type default, so an explicit 0 is returned as 0.
     */
    public final int getMinimumLoadableRetryCount(int dataType) {
        return state == -1
                ? (dataType == 7
                        ? 6
                        : 3)
                : state;
    }

    @Override
    public final int zza(
            Context context, String cloudTestingContainerVersion) {
        // Returns state unchanged; zzb returns 0 whatever its arguments.
        return state;
    }

    @Override
    public final int zzb(
            Context context, String cloudTestingContainerVersion, boolean flag) {
        return 0;
    }

    @Override
    public final StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace) {
        // classId 6 keeps the first state - state/2 frames and the last state/2 frames: with state
        // 5 and 20 frames, it keeps frames 0 to 2 and 18 to 19. A trace no longer than state is
        // returned as the same array.
        switch (classId) {
            case 6:
                if (stackTrace.length > state) {
                    final int countTop = state / 2;
                    final int countBottom = state - countTop;
                    final StackTraceElement[] trimmed = new StackTraceElement[state];
                    System.arraycopy(stackTrace, 0, trimmed, 0, countBottom);
                    System.arraycopy(
                            stackTrace, stackTrace.length - countTop, trimmed, countBottom, countTop);
                    return trimmed;
                }
                return stackTrace;

            default:
                // Collapses recursion so that a repeated segment is kept at most state times. With
                // state 2, A B A B A B C becomes A B A B C because the third A B pass is skipped.
                int maxRecursiveDepth = state;
                Map<StackTraceElement, Integer> seenIndex = new HashMap<>();
                StackTraceElement[] newTrace = new StackTraceElement[stackTrace.length];
                int recursiveDepth = 1;
                int newIndex = 0;
                for (int i = 0; i < stackTrace.length; i++) {
                    StackTraceElement element = stackTrace[i];
                    final Integer lastSeenIndex = seenIndex.get(element);

                    // Detect recursive digit
                    if (lastSeenIndex != null) {
                        // If the element has been seen before, check if the next elements match
                        final int segmentSize = i - lastSeenIndex;
                        // This keeps the segment comparison from reading past the end of the
                        // trace.
                        if (i + segmentSize <= stackTrace.length) {
                            //If there are sufficient number of elements to check
                            boolean matches = true;
                            for (int j = 0; j < segmentSize; j++) {
                                if (!stackTrace[lastSeenIndex + j].equals(stackTrace[i + j])) {
                                    matches = false;
                                    break;
                                }
                            }
                            if (matches) { // The next elements match as well
                                final int countOfRepeated = i - lastSeenIndex;
                                if (recursiveDepth < maxRecursiveDepth) {
                                    System.arraycopy(stackTrace, i, newTrace, newIndex, countOfRepeated);
                                    newIndex += countOfRepeated;
                                    recursiveDepth++;
                                }
                                // Recording this index means the next repeat is measured from this
                                // occurrence, not from the first one.
                                seenIndex.put(element, i);
                                // Skip to the end of the recursive digit
                                i += countOfRepeated - 1;
                                continue;
                            }
                        }
                    }

                    // Always output a valid element
                    newTrace[newIndex++] = element;
                    // If a loop was cut short then this frame is a repeat at the top of a stack.
                    recursiveDepth = 1;

                    // Save that we've seen the element
                    seenIndex.put(element, i);
                }

                // Trim off the end of the array
                StackTraceElement[] output = new StackTraceElement[newIndex];
                // Only the filled prefix of newTrace is copied, and the input array itself is
                // returned when nothing was removed.
                System.arraycopy(newTrace, 0, output, 0, newIndex);

                // Return the original if it was already concise
                return (newIndex < stackTrace.length) ? output : stackTrace;
        }
    }
 }
