/*
 * Runs one of five deferred tasks, picked by classId, on whatever thread executes this Runnable.
 * The three payload slots and the flag are untyped, and each branch casts them back to the types
 * it needs. Branch 0 installs media metrics reporting for a player, and branch 1 refreshes a
 * session notification. Branch 2 applies requested media items to a session player and may start
 * playback, and branch 3 counts stored events across a list of history requests and reports the
 * total. Any other id persists a crash event, and a classId that doesn't match the supplied
 * arguments fails with ClassCastException inside run.
 */
package org.valnoria.mobile.r8

import androidx.media3.exoplayer.*

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.media.metrics.LogSessionId
import android.media.metrics.MediaMetricsManager
import android.util.SparseBooleanArray
import androidx.compose.foundation.text.`TextLinkScope$$ExternalSyntheticLambda0`
import androidx.media3.common.Player
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.audio.`AudioCapabilities$$ExternalSyntheticApiModelOutline0`
import androidx.media3.session.MediaNotificationManager
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSession.ControllerInfo
import androidx.media3.session.MediaSession.MediaItemsWithStartPosition
import androidx.media3.session.MediaSessionLegacyStub
import androidx.media3.session.MediaUtils
import androidx.room.RoomRawQuery
import coil.util._Lifecycles
import com.adobe.marketing.mobile.EventHistoryRequest
import com.adobe.marketing.mobile.internal.eventhub.history.EventHistoryDatabase
import com.adobe.marketing.mobile.internal.util.FileUtils
import com.google.android.gms.cast.zzbf
import com.google.android.gms.tasks.zzr
import com.google.firebase.crashlytics.internal.metadata.EventMetadata
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import io.grpc.CallOptions
import java.io.File
import okhttp3.MultipartBody

/**
 * Stores the payloads and flag unchanged; classId alone decides how run reads them.
 */
class ExoPlayerImplApi31Runnable(
    val first: Any?,
    val flag: Boolean,
    val second: Any?,
    val third: Any?,
    val classId: Int
) : Runnable {

    /**
     * Takes the flag after the payloads and reorders them into the primary constructor, so the
     * caller still picks the branch through classId.
     */
    constructor(first: Any?, second: Any?, third: Any?, flag: Boolean, classId: Int) : this(first, flag, second, third, classId)
    /**
     * Fixes classId to 2, so the task, start position and controller land in the slots that branch
     * 2 reads.
     */
    constructor(task: zzr, startPosition: MediaItemsWithStartPosition, flag: Boolean, controller: ControllerInfo) : this(task, flag, startPosition, controller, 2)

    override fun run() {
        // Any id other than 0 to 3 runs the final crash persistence branch.
        when (classId) {
            0 -> {
                val context = first as Context
                val enablePlaybackStateMonitoring = flag
                val listeners = second as ExoPlayerImpl
                val playerId = third as PlayerId

                // The cast is nullable because the service may be absent. A null manager or
                // session leaves listener null.
                val metricsManager = context.getSystemService("media_metrics") as MediaMetricsManager?
                val listener = metricsManager?.createPlaybackSession()?.let {
                    MediaMetricsListener(context, it)
                }

                // Without a listener nothing is registered, and the player's log session id stays
                // as it was.
                if (listener == null) {
                    Log.w("ExoPlayerImpl", "MediaMetricsService unavailable.")
                    return
                }
                // The listener joins the analytics collector only when the flag is set, but the
                // new session id is installed either way.
                if (enablePlaybackStateMonitoring) {
                    listeners.analyticsCollector.addListener(listener)
                }
                val sessionId = listener.playbackSession.getSessionId()
                // Locking on playerId keeps the read, check and write of its log session holder
                // together against other threads locking the same object.
                synchronized(playerId) {
                    val logSessionIdHolder = playerId.logSessionIdApi31
                    val currentSessionId = logSessionIdHolder.delegate as LogSessionId
                    Assertions.checkState(`AudioCapabilities$$ExternalSyntheticApiModelOutline0`.m(currentSessionId))
                    logSessionIdHolder.delegate = sessionId
                }
            }
            1 -> {
                (first as MediaNotificationManager).updateNotificationInternal(
                    second as MediaSession,
                    third as RoomRawQuery,
                    flag
                )
            }
            2 -> {
                val stub = (first as zzr).zzb as MediaSessionLegacyStub
                val playerWrapper = stub.sessionImpl.playerWrapper
                val startPosition = second as MediaItemsWithStartPosition

                // Items are set before the state is read, so the checks below see the player after
                // it has the new media list.
                MediaUtils.setMediaItemsWithStartIndexAndPosition(playerWrapper, startPosition)

                val playbackState = playerWrapper.getPlaybackState()
                // Idle players are prepared and ended ones are moved to the default position, each
                // only if that command is currently available. Buffering or ready players are left
                // as they are.
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        if (playerWrapper.isCommandAvailable(Player.COMMAND_PREPARE)) {
                            playerWrapper.prepare()
                        }
                    }
                    Player.STATE_ENDED -> {
                        if (playerWrapper.isCommandAvailable(Player.COMMAND_SEEK_TO_DEFAULT_POSITION)) {
                            playerWrapper.seekToDefaultPosition()
                        }
                    }
                }
                // Playback starts only when the flag asks for it and play/pause is available.
                if (flag && playerWrapper.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
                    playerWrapper.play()
                }

                // The command set of this interaction is built but not used further.
                val commands = SparseBooleanArray()
                for (command in intArrayOf(31, 2)) {
                    Assertions.checkState(true)
                    commands.append(command, true)
                }
                if (flag) {
                    Assertions.checkState(true)
                    commands.append(1, true)
                }
                Assertions.checkState(true)

                // Reports the interaction as finished for the controller in the third slot, after
                // all the player calls above.
                stub.sessionImpl.onPlayerInteractionFinishedOnHandler(third as ControllerInfo)
            }
            3 -> {
                // Requests run in array order. With enforceOrder, each request's window starts no
                // earlier than the newest timestamp of the last request that matched.
                val queries = first as Array<EventHistoryRequest>
                val enforceOrder = flag
                val query = second as zzbf
                val results = third as `TextLinkScope$$ExternalSyntheticLambda0`

                var isError = false
                var overallCount = 0
                var newestTimeStamp: Long? = null
                queries.forEachIndexed { index, request ->
                    val eventHash = FileUtils.convertMapToFnv1aHash(request.map, null)

                    val previousTimeStamp = newestTimeStamp
                    // Example: a previous newest of 500 with a request fromDate of 200 gives 500,
                    // while a fromDate of 900 stays 900.
                    val fromDate =
                        if (enforceOrder && previousTimeStamp != null) {
                            maxOf(previousTimeStamp, request.fromDate)
                        } else {
                            request.fromDate
                        }

                    val database = query.zza as MultipartBody.Builder
                    var toDate = request.toDate
                    // A toDate of 0 means up to the current time.
                    if (toDate == 0L) {
                        toDate = System.currentTimeMillis()
                    }

                    // Opening, querying and closing all happen under one lock on
                    // database.boundary, so concurrent queries never share the handle stored in
                    // parts.
                    val result = synchronized(database.boundary) {
                        try {
                            val path = (database.type as File).path
                            database.parts = FileUtils.openDatabase(2, path)
                            val args = arrayOf(eventHash.toString(), fromDate.toString(), toDate.toString())
                            val cursor: Cursor? = (database.parts as SQLiteDatabase?)?.rawQuery(
                                "SELECT COUNT(*) as count, min(timestamp) as oldest, max(timestamp) as newest FROM Events WHERE eventHash = ? AND timestamp >= ? AND timestamp <= ?",
                                args
                            )
                            // A null cursor makes result null, which counts as an error just like
                            // an exception.
                            cursor?.use {
                                it.moveToFirst()
                                // COUNT(*) always yields one row, and its columns are read in the
                                // order count, oldest, newest.
                                EventHistoryDatabase.QueryResult(it.getInt(0), it.getLong(1), it.getLong(2))
                            }
                        } catch (e: Exception) {
                            _Lifecycles.warning(
                                "MobileCore",
                                "AndroidEventHistoryDatabase",
                                "Failed to execute query (%s)",
                                e.localizedMessage ?: e.message,
                            )
                            null
                        } finally {
                            // The finally block runs on success and on failure, so the handle is
                            // closed after each request.
                            database.closeDatabase()
                        }
                    }

                    // An error doesn't stop the loop. Later requests still run, but the final
                    // count becomes -1.
                    if (result == null) {
                        isError = true
                    } else if (enforceOrder && result.count == 0) {
                        // an ordered request without matches keeps the previous timestamp
                    } else {
                        newestTimeStamp = result.newestTimeStamp
                        // Ordered mode adds one per matching request rather than the event count,
                        // so the total can be compared with queries.size below.
                        overallCount += if (enforceOrder) 1 else result.count
                    }

                    // Logs each request with its position counted from 1. A failed query shows -1
                    // events.
                    _Lifecycles.debug(
                        "MobileCore",
                        "AndroidEventHistory",
                        "EventHistoryRequest[%d] - (%d of %d) for hash(%d) with enforceOrder(%s) returned %d events",
                        queries.hashCode(),
                        index + 1,
                        queries.size,
                        eventHash,
                        if (enforceOrder) "true" else "false",
                        result?.count ?: -1,
                    )
                }

                // -1 on any failure. With enforceOrder, 1 if every request matched at least one
                // event, else 0. Example: three ordered requests matching 1, 1 and 0 sum to 2,
                // giving 0. Unordered counts 2, 0 and 3 give 5.
                val finalCount =
                    when {
                        isError -> -1
                        enforceOrder && overallCount != queries.size -> 0
                        enforceOrder && overallCount == queries.size -> 1
                        else -> overallCount
                    }

                zzbf.notifyHandler(results, finalCount)
            }
            else -> {
                val builder = first as CallOptions.Builder
                val priority = flag
                val event = second as CrashlyticsReport.Session.Event
                // The event is stored under the metadata's session id, with the flag passed as the
                // third argument of persistEvent.
                val metadata = third as EventMetadata

                // Level 3 is Log.DEBUG, so this message is written only when debug logging is
                // enabled for that tag.
                if (android.util.Log.isLoggable("FirebaseCrashlytics", 3)) {
                    android.util.Log.d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null)
                }

                (builder.executor as CrashlyticsReportPersistence).persistEvent(
                    event,
                    metadata.sessionId,
                    priority,
                )
            }
        }
    }
}
