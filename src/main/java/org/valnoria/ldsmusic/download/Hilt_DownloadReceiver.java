package org.valnoria.ldsmusic.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Base for DownloadReceiver. The system creates the receiver, so its members are injected on the
 * first onReceive; inject() casts this to DownloadReceiver, so only it should extend this class.
 */
public abstract class Hilt_DownloadReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @CallSuper
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }

    protected void inject(Context context) {
        // Checked again under the lock, so members are injected at most once.
        if (!this.injected) {
            synchronized (this.injectedLock) {
                if (!this.injected) {
                    ((DownloadReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectDownloadReceiver((DownloadReceiver) this);
                    this.injected = true;
                }
            }
        }
    }
}
