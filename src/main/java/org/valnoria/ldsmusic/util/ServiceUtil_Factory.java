/*
 * Injection factory that produces ServiceUtil instances from a provider of ActivityManager.
 */
package org.valnoria.ldsmusic.util;

import android.app.ActivityManager;

import dagger.internal.Provider;

public final class ServiceUtil_Factory implements Provider {
    private javax.inject.Provider activityManagerProvider;

    public ServiceUtil_Factory(javax.inject.Provider activityManagerProvider) {
        this.activityManagerProvider = activityManagerProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached: every get asks the provider again and constructs a new ServiceUtil.
        return new ServiceUtil((ActivityManager) this.activityManagerProvider.get());
    }
}
