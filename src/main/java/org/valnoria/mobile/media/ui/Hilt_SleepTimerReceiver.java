package org.valnoria.mobile.media.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Base for SleepTimerReceiver. The system creates the receiver, so its members are injected on the
 * first onReceive; inject() casts this to SleepTimerReceiver, so only it should extend this class.
 */
public abstract class Hilt_SleepTimerReceiver extends BroadcastReceiver {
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
                    ((SleepTimerReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectSleepTimerReceiver((SleepTimerReceiver) this);
                    this.injected = true;
                }
            }
        }
    }
}
