/*
 * Gives the media service a lazily made Hilt component and injects the service's members from it
 * before the base onCreate runs. componentManager() makes the manager once, generatedComponent()
 * asks it for the component, and inject() casts that component to the service's injector.
 */
package org.valnoria.mobile.media;

import androidx.media3.session.MediaSessionService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for MediaService. inject() casts this to MediaService, so only MediaService and its
 * subclasses should extend it.
 */
public abstract class Hilt_MediaService extends MediaSessionService implements GeneratedComponentManager {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so a second inject() call does nothing.
     */
    private boolean injected = false;

    /**
     * Members are injected before MediaService.onCreate reads them.
     */
    @Override // androidx.media3.session.MediaSessionService, android.app.Service
    public void onCreate() {
        inject();
        super.onCreate();
    }

    public final ServiceComponentManager componentManager() {
        // Checked without the lock and again inside it, so threads racing here create only one
        // manager while later calls skip the lock.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MediaService_GeneratedInjector) generatedComponent()).injectMediaService((MediaService) this);
        }
    }
}
