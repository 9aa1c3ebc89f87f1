/*
 * Hands a new video size to ListenerSet listeners in one of two modes, picked only by which public
 * constructor is used. Mode 0 forwards the size unchanged, while mode 1 rewrites the
 * MediaMetricsListener's pending video format in place and notifies nothing.
 */
package org.valnoria.mobile.r8

import androidx.media3.exoplayer.*

import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import com.google.android.gms.cast.zzbf

/**
 * Listener event; classId 0 passes the new video size to a Player.Listener, any other value
 * patches the pending format of a MediaMetricsListener.
 */
class ExoPlayerImplComponentListenerEvent private constructor(
    val classId: Int,
    val size: VideoSize
) : ListenerSet.Event<Any?> {

    /**
     * Selects classId 0, the Player.Listener mode.
     */
    constructor(size: VideoSize) : this(0, size)
    /**
     * The EventTime is not stored; this constructor only selects classId 1.
     */
    constructor(time: AnalyticsListener.EventTime, size: VideoSize) : this(1, size)

    /**
     * The listener is cast to the mode's type, so a listener of the other type throws
     * ClassCastException.
     */
    override fun invoke(listener: Any?) {
        when (classId) {
            0 -> {
                (listener as Player.Listener).onVideoSizeChanged(size)
            }
            else -> {
                val metricsListener = listener as MediaMetricsListener
                val videoSize = size

                // Nothing changes when no format is pending or its height is already set;
                // otherwise zzbf is rebuilt with the size's width and height, keeping zzb and
                // passing 7.
                metricsListener.pendingVideoFormat?.let { pendingVideoFormat ->
                    if ((pendingVideoFormat.zza as Format).height == Format.NO_VALUE) {
                        metricsListener.pendingVideoFormat =
                            zzbf(
                                (pendingVideoFormat.zza as Format)
                                    .buildUpon()
                                    .setWidth(videoSize.width)
                                    .setHeight(videoSize.height)
                                    .build(),
                                pendingVideoFormat.zzb as String,
                                7,
                            )
                    }
                }
            }
        }
    }
}
