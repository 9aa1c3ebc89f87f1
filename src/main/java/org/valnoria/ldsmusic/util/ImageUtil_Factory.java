/*
 * Supplies ImageUtil objects to dependency injection, building a new one on each get call from the
 * Application the provider returns at that moment.
 */
package org.valnoria.ldsmusic.util;

import android.app.Application;

import dagger.internal.Provider;

public final class ImageUtil_Factory implements Provider<ImageUtil> {
    private final Provider<Application> applicationProvider;

    public ImageUtil_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final ImageUtil get() {
        return new ImageUtil(applicationProvider.get());
    }
}
