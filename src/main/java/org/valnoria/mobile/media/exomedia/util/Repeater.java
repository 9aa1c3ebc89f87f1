package org.valnoria.mobile.media.exomedia.util;

import android.os.Handler;

import io.grpc.okhttp.AsyncSink$3;

import org.valnoria.mobile.media.exomedia.core.exoplayer.ExoMediaPlayer$BufferRepeatListener;

/**
 * Periodically polls its listener as long as it is running.
 */
public final class Repeater {
    public int repeaterDelay;
    /**
     * Volatile so a change made on one thread is seen by threads that read it later.
     */
    public volatile boolean isRunning;
    public ExoMediaPlayer$BufferRepeatListener listener;

    public Handler delayedHandler;
    public AsyncSink$3 pollRunnable;
}
