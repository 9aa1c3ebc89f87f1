package org.valnoria.mobile.media.ui;

/**
 * Hilt_SleepTimerReceiver.inject() casts the application's component to this type, so the
 * singleton component must implement it.
 */
public interface SleepTimerReceiver_GeneratedInjector {
    void injectSleepTimerReceiver(SleepTimerReceiver sleepTimerReceiver);
}
