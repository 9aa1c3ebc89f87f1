/*
 * Wraps a SparseBooleanArray as a set of integer flags, and pairs it with a Builder whose
 * behaviour depends on the object its constructor stored in flags. That object can be a
 * SparseBooleanArray that collects flags, an Event being assembled, a character-buffer writer for
 * quoted output, a first-strong text heuristic, a main-looper Handler for recycling, a route list,
 * or a StringBuilder. Each Builder method casts flags to the one type it needs, so calling a
 * method that does not match the stored object throws ClassCastException. The buildCalled field is
 * shared state whose meaning changes with the role: a one-shot guard for flags and events, the
 * fallback direction for text, a first-item marker for the StringBuilder, and a reentrancy marker
 * for recycling.
 */
package org.valnoria.mobile.r8

import androidx.media3.common.*

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import androidx.collection.`IntListKt$$ExternalSyntheticOutline0`
import androidx.core.text.TextDirectionHeuristicsCompat
import androidx.core.text.`TextDirectionHeuristicsCompat$FirstStrong`
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.mediarouter.media.MediaRouteDescriptor
import coil.memory.RealWeakMemoryCache
import coil.util._Lifecycles
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.util.EventDataUtils
import com.bumptech.glide.load.engine.Resource
import com.google.android.gms.internal.measurement.zzkb
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.`BaseTransientBottomBar$1`
import com.google.firebase.crashlytics.internal.metadata.`QueueFile$ElementInputStream`
import com.google.firebase.crashlytics.internal.metadata.`QueueFile$ElementReader`
import kotlinx.serialization.json.internal.ESCAPE_MARKERS
import kotlinx.serialization.json.internal.ESCAPE_STRINGS
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.UUID

/**
 * A set of integer flags.
 *
 * @param flags The integer set.
 */
class FlagSet(@JvmField val flags: SparseBooleanArray) {
    /** Multi-purpose builder; [kind] tells which role an instance plays.  */
    class Builder : `QueueFile$ElementReader` {
        /**
         * Set by each constructor; toString reads it to choose the route summary for 2, and the
         * single-argument constructor reads it to choose between a Handler (5) and a
         * SparseBooleanArray.
         */
        @JvmField
        var kind: Int

        /**
         * The role object; every method casts it to its own expected type rather than checking
         * kind.
         */
        @JvmField
        val flags: Any?

        @JvmField
        var buildCalled = false

        /**
         * Leaves buildCalled at false, so the add, build and Event setter guards all pass.
         */
        constructor(kind: Int, flags: Any?) {
            this.kind = kind
            this.flags = flags
        }

        /**
         * Same as the two-argument form, but buildCalled starts true, so a later add, buildFlagSet
         * or Event setter fails its guard; the Boolean parameter is not read.
         */
        constructor(kind: Int, flags: Any?, ignored: Boolean) {
            this.kind = kind
            this.flags = flags
            buildCalled = true
        }

        /**
         * Tags the builder as kind 6 and keeps the Uri; the last parameter is not read.
         */
        constructor(flags: Uri?, buildCalled: Boolean, ignored: Boolean) {
            kind = 6
            this.flags = flags
            this.buildCalled = buildCalled
        }

        /**
         * With kind 5 the Handler is bound to the main looper, so messages posted by recycle are
         * handled on the main thread; any other kind starts an empty SparseBooleanArray for add
         * and buildFlagSet.
         */
        constructor(kind: Int) {
            this.kind = kind
            flags = when (kind) {
                5 -> Handler(Looper.getMainLooper(), `BaseTransientBottomBar$1`(1))
                else -> SparseBooleanArray()
            }
        }

        /**
         * Copies the list, so later changes to the caller's list do not reach this builder; an
         * empty input shares Collections.EMPTY_LIST instead.
         */
        constructor(list: ArrayList<*>, buildCalled: Boolean) {
            kind = 2
            if (list.isEmpty()) {
                flags = Collections.EMPTY_LIST
            } else {
                flags = Collections.unmodifiableList(ArrayList(list))
            }
            // fromBundle passes supportsDynamicGroupRoute here.
            this.buildCalled = buildCalled
        }

        /**
         * Every builder gets a fresh random UUID as its unique identifier; responseID and parentID
         * stay null until inResponseToEvent or chainToParentEvent sets them.
         */
        constructor(name: String?, type: String?, source: String?, mask: Array<String>?) {
            kind = 3
            flags = Event()
            (flags as Event).name = name
            (flags as Event).uniqueIdentifier = UUID.randomUUID().toString()
            (flags as Event).type = type
            (flags as Event).source = source
            (flags as Event).responseID = null
            (flags as Event).parentID = null
            (flags as Event).mask = mask
            buildCalled = false
        }

        /**
         * buildCalled becomes the answer isRtl returns when the heuristic is null or no strong
         * character decides.
         */
        constructor(strong: `TextDirectionHeuristicsCompat$FirstStrong`?, buildCalled: Boolean) : this(1, strong) {
            this.buildCalled = buildCalled
        }

        constructor(flags: BottomSheetBehavior<*>?, buildCalled: Boolean) {
            kind = 7
            this.flags = flags
            this.buildCalled = buildCalled
        }

        /** Adds a set of flags to the set.  */
        fun addAll(vararg flags: Int) {
            // Each flag goes through add, so the not-built check runs once per flag.
            for (flag in flags) {
                add(flag)
            }
        }

        /** Builds the event, or returns null when its type or source is missing.  */
        fun build(): Event? {
            // A second build throws; buildCalled is set before the type and source check, so a
            // builder that returned null cannot be reused either.
            throwIfAlreadyBuilt()
            buildCalled = true
            val event = flags as Event
            if (event.type != null && event.source != null) {
                // A timestamp of 0 counts as unset and gets the current time; any other value is
                // kept.
                if (event.timestamp == 0L) {
                    event.timestamp = System.currentTimeMillis()
                }
                return event
            }
            return null
        }

        fun print(v: String) {
            (flags as RealWeakMemoryCache).write(v)
        }

        /**
         * Reserves room for one character at the current write position before storing it there
         * and advancing the position by one.
         */
        fun print(c: Char) {
            val writer = flags as RealWeakMemoryCache
            writer.ensureTotalCapacity(writer.operationsSinceCleanUp, 1)
            (writer.cache as CharArray)[writer.operationsSinceCleanUp++] = c
        }

        /** Adds a `FlagSet` to the set.  */
        fun addAll(flagSet: FlagSet) {
            // Copies keys by index and ignores their stored values, so any key present in the
            // source becomes a set flag here.
            for (i in 0 until flagSet.flags.size()) {
                add(flagSet.get(i))
            }
        }

        fun print(b: Byte) {
            (flags as RealWeakMemoryCache).write(b.toLong().toString())
        }

        fun print(s: Short) {
            (flags as RealWeakMemoryCache).write(s.toLong().toString())
        }

        /** Builds a [FlagSet] instance.  */
        fun buildFlagSet(): FlagSet {
            // Only one FlagSet can come from a builder; after this, add fails the same check.
            Assertions.checkState(!buildCalled)
            buildCalled = true
            // The FlagSet receives this builder's SparseBooleanArray instance itself, not a copy.
            return FlagSet(flags as SparseBooleanArray)
        }

        fun print(i: Int) {
            (flags as RealWeakMemoryCache).write(i.toLong().toString())
        }

        fun print(l: Long) {
            (flags as RealWeakMemoryCache).write(l.toString())
        }

        /** Adds a flag to the set.  */
        fun add(flag: Int) {
            // SparseBooleanArray keeps keys sorted whatever order they are added in, and adding a
            // duplicate only sets it to true again.
            Assertions.checkState(!buildCalled)
            (flags as SparseBooleanArray).append(flag, true)
        }

        /**
         * Links the event being built to the given event through its unique identifier; a null
         * event throws NullPointerException.
         */
        fun chainToParentEvent(event: Event?) {
            throwIfAlreadyBuilt()
            if (event == null) {
                throw NullPointerException("parentEvent cannot be null")
            }
            val uniqueIdentifier = event.uniqueIdentifier
            (flags as Event).parentID = uniqueIdentifier
        }

        fun defaultIsRtl(): Boolean {
            return buildCalled
        }

        /**
         * The request event's identifier becomes both responseID and, through chainToParentEvent,
         * parentID.
         */
        fun inResponseToEvent(event: Event?) {
            throwIfAlreadyBuilt()
            if (event == null) {
                throw NullPointerException("requestEvent is null")
            }
            val uniqueIdentifier = event.uniqueIdentifier
            throwIfAlreadyBuilt()
            (flags as Event).responseID = uniqueIdentifier
            chainToParentEvent(event)
        }

        /**
         * With a StringBuilder role, this makes the next read call skip the ", " separator.
         */
        fun indent() {
            buildCalled = true
        }

        /**
         * count must lie within the text: for a sequence of length 3, a count of 4 throws
         * IllegalArgumentException.
         */
        fun isRtl(sequence: CharSequence?, count: Int): Boolean {
            if (sequence == null || count < 0 || sequence.length - count < 0) {
                throw IllegalArgumentException()
            }
            if ((flags as `TextDirectionHeuristicsCompat$FirstStrong`?) == null) {
                return defaultIsRtl()
            }
            // 0 = right-to-left, 1 = left-to-right, 2 = not decided yet
            var state = 2
            // Stops at the first strong character among the first count characters. For "12 abc"
            // the digits and space stay undecided, 'a' gives 1, and the result is false; a leading
            // Hebrew letter gives 0 and true.
            var index = 0
            while (index < count && state == 2) {
                val directionality = Character.getDirectionality(sequence[index])
                TextDirectionHeuristicsCompat.LTR
                state = when (directionality) {
                    Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                    Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                    Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1
                    Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                    Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                    Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                    Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0
                    else -> 2
                }
                index++
            }
            // 0 returns true and 1 returns false; if every scanned character was neutral, or count
            // was 0, the result falls back to buildCalled.
            if (state != 0) {
                if (state != 1) {
                    return defaultIsRtl()
                }
                return false
            }
            return true
        }

        /**
         * With a StringBuilder role, the next read call prefixes ", ".
         */
        fun nextItem() {
            buildCalled = false
        }

        fun nextItemIfNotFirst() {
            buildCalled = false
        }

        /** Writes [value] in double quotes, escaping characters where needed.  */
        fun printQuoted(value: String) {
            // Reserves space for the value plus both quotes, then copies the value in raw. If no
            // character has a nonzero ESCAPE_MARKERS entry, the closing quote is the only other
            // write; for abc that makes five characters.
            val writer = flags as RealWeakMemoryCache
            writer.ensureTotalCapacity(writer.operationsSinceCleanUp, value.length + 2)
            val cache = writer.cache as CharArray
            val start = writer.operationsSinceCleanUp
            val contentStart = start + 1
            cache[start] = '"'
            val length = value.length
            value.toCharArray(cache, contentStart, 0, length)
            val contentEnd = length + contentStart
            var position = contentStart
            while (position < contentEnd) {
                val c = cache[position]
                val markers = ESCAPE_MARKERS
                // Characters whose code is at or beyond the table size are never escaped.
                if (c.code < markers.size && markers[c.code].toInt() != 0) {
                    // Rewrite the rest of the value from here on, escaping as we go.
                    var out = position
                    // k starts at the first character that needs escaping, and out starts at the
                    // same buffer slot, so the rest of the raw copy is overwritten as escaped
                    // text.
                    for (k in (position - contentStart) until value.length) {
                        // Reserves two slots before each character, enough for a plain character
                        // or a backslash pair.
                        writer.ensureTotalCapacity(out, 2)
                        val ch = value[k]
                        val escapeMarkers = ESCAPE_MARKERS
                        if (ch.code < escapeMarkers.size) {
                            val marker = escapeMarkers[ch.code]
                            if (marker.toInt() != 0) {
                                // Marker 1 means the whole replacement comes from ESCAPE_STRINGS,
                                // with capacity reserved for its length; any other nonzero marker
                                // is written after a backslash as a two-character escape.
                                if (marker.toInt() == 1) {
                                    val escape = ESCAPE_STRINGS[ch.code]!!
                                    writer.ensureTotalCapacity(out, escape.length)
                                    val buffer = writer.cache as CharArray
                                    escape.toCharArray(buffer, out, 0, escape.length)
                                    out = escape.length + out
                                    writer.operationsSinceCleanUp = out
                                    continue
                                }
                                val buffer = writer.cache as CharArray
                                buffer[out] = '\\'
                                buffer[out + 1] = marker.toInt().toChar()
                                out += 2
                                writer.operationsSinceCleanUp = out
                                continue
                            }
                            (writer.cache as CharArray)[out++] = ch
                        } else {
                            (writer.cache as CharArray)[out++] = ch
                        }
                    }
                    // Closes the quote after the escaped content and moves the write position past
                    // it.
                    writer.ensureTotalCapacity(out, 1)
                    (writer.cache as CharArray)[out] = '"'
                    writer.operationsSinceCleanUp = out + 1
                    return
                }
                position++
            }
            // No escape was needed, so the closing quote goes right after the raw copy, and the
            // position advances by length + 2 overall.
            cache[contentEnd] = '"'
            writer.operationsSinceCleanUp = contentEnd + 1
        }

        /**
         * Appends length to the StringBuilder, with ", " before every item except the first after
         * indent. With buildCalled true, lengths 3 and then 5 give "3, 5".
         */
        override fun read(stream: `QueueFile$ElementInputStream`?, length: Int) {
            val first = buildCalled
            val builder = flags as StringBuilder
            if (first) {
                buildCalled = false
            } else {
                builder.append(", ")
            }
            builder.append(length)
        }

        /**
         * Synchronized, so two threads cannot both take the inline path together.
         */
        @Synchronized
        fun recycle(resource: Resource<*>, forcePost: Boolean) {
            // buildCalled stays true while resource.recycle() runs, so a recycle triggered from
            // inside that call is posted to the Handler as message 1 instead of running inline;
            // forcePost also takes the posted path.
            if (!buildCalled && !forcePost) {
                buildCalled = true
                resource.recycle()
                buildCalled = false
            } else {
                (flags as Handler).obtainMessage(1, resource).sendToTarget()
            }
        }

        /**
         * Any exception from cloneMap is caught and logged with a warning rather than thrown to
         * the caller.
         */
        fun setEventData(map: Map<*, *>?) {
            throwIfAlreadyBuilt()
            try {
                (flags as Event).data = EventDataUtils.cloneMap(0, map)
            } catch (e: Exception) {
                _Lifecycles.warning(
                    "MobileCore", "EventBuilder",
                    "Event data couldn't be serialized, empty data was set instead %s", e
                )
            }
        }

        fun space() {
            // Nothing to write.
        }

        /**
         * Every Event setter and build calls this first, so none of them works after build.
         */
        fun throwIfAlreadyBuilt() {
            if (buildCalled) {
                throw UnsupportedOperationException("Event - attempted to call methods on Event.Builder after build() was called")
            }
        }

        override fun toString(): String {
            // Only kind 2 gets the route summary; any other kind uses Any.toString.
            when (kind) {
                2 -> {
                    val routes = flags as List<*>
                    val builder = StringBuilder("MediaRouteProviderDescriptor{ routes=")
                        .append(Arrays.toString(routes.toTypedArray()))
                        .append(", isValid=")
                    // An empty list stays valid. The routes [valid, null] report isValid=false
                    // because the loop stops at the null entry.
                    val size = routes.size
                    // Valid only when every route is present and valid.
                    var valid = true
                    for (i in 0 until size) {
                        val descriptor = routes[i] as MediaRouteDescriptor?
                        if (descriptor == null || !descriptor.isValid()) {
                            valid = false
                            break
                        }
                    }
                    return `IntListKt$$ExternalSyntheticOutline0`.m(" }", builder, valid)
                }
                else -> return super.toString()
            }
        }

        fun unIndent() {
            // Nothing to undo.
        }

        /**
         * Each of the three factories passes this builder, the key and the default, plus a
         * trailing number that differs by value type: 0 for long, 3 for String, 1 for Boolean.
         */
        fun newLongFlag(defaultValue: Long, key: String?): zzkb {
            zzkb.zzd
            return zzkb(this, key, defaultValue, 0)
        }

        fun newStringFlag(key: String?, defaultValue: String?): zzkb {
            zzkb.zzd
            return zzkb(this, key, defaultValue, 3)
        }

        fun newBooleanFlag(key: String?, defaultValue: Boolean): zzkb {
            zzkb.zzd
            return zzkb(this, key, defaultValue, 1)
        }

        companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle?): Builder? {
                if (bundle == null) {
                    return null
                }
                val routes = ArrayList<MediaRouteDescriptor?>()
                val routeBundles = bundle.getParcelableArrayList<Bundle>("routes")
                if (routeBundles != null) {
                    for (i in 0 until routeBundles.size) {
                        val routeBundle: Bundle? = routeBundles[i]
                        routes.add(if (routeBundle != null) MediaRouteDescriptor(routeBundle) else null)
                    }
                }
                val supportsDynamicGroupRoute = bundle.getBoolean("supportsDynamicGroupRoute", false)
                return Builder(routes, supportsDynamicGroupRoute)
            }
        }
    }

    /**
     * Returns the flag at the given index.
     *
     * @param index The index of the flag to retrieve, in the range `0` to `flags.size() - 1`
     * (inclusive).
     * @return The flag at the given index.
     */
    operator fun get(index: Int): Int {
        // An index outside 0 until size throws. Keys come back in ascending order, so for flags
        // {7, 2}, get(0) is 2.
        Assertions.checkIndex(index, flags.size())
        return flags.keyAt(index)
    }

    /** Returns whether any of the given `flags` are included.  */
    fun containsAny(vararg flags: Int): Boolean {
        // Returns false for an empty argument list; SparseBooleanArray.get gives false for an
        // absent key.
        for (flag in flags) {
            if (this.flags.get(flag)) {
                return true
            }
        }
        return false
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (!(obj is FlagSet)) {
            return false
        }
        // Below API 24, compares sizes and then the keys index by index; the stored values are not
        // compared.
        if (Util.SDK_INT < 24) {
            // Compare element by element on older platforms.
            if (flags.size() != obj.flags.size()) {
                return false
            }
            for (i in 0 until flags.size()) {
                if (get(i) != obj.get(i)) {
                    return false
                }
            }
            return true
        }
        return flags == obj.flags
    }

    override fun hashCode(): Int {
        if (Util.SDK_INT < 24) {
            // Hash element by element on older platforms.
            var hash = flags.size()
            for (i in 0 until flags.size()) {
                hash = 31 * hash + get(i)
            }
            return hash
        }
        return flags.hashCode()
    }

}
