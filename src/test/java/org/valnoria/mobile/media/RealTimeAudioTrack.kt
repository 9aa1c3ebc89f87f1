package org.valnoria.mobile.media

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Robolectric's AudioTrack reports every frame written as played at once, so ExoPlayer's position
 * runs as fast as its threads can feed PCM and a song may end within a few idle steps. This one
 * plays the written frames at the track's sample rate on Robolectric's clock, as a device does
 * (give it to a test with @Config(shadows = [RealTimeAudioTrack::class])).
 */
@Implements(AudioTrack::class)
class RealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedFrames = 0L
    private var lookedAt = 0L

    /** Moves the head on by the time since the last look while the track plays, up to what was written. */
    private fun advance(): Int {
        val now = SystemClock.elapsedRealtime()
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING) playedFrames += (now - lookedAt) * track.sampleRate / 1000
        lookedAt = now
        playedFrames = playedFrames.coerceAtMost(super.getPlaybackHeadPosition().toLong())
        return playedFrames.toInt()
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int = advance()

    @Implementation
    override fun play() {
        advance()
        super.play()
    }

    @Implementation
    protected fun pause() {
        advance()
        Shadow.directlyOn<Any?, AudioTrack>(track, AudioTrack::class.java, "pause")
    }
}
