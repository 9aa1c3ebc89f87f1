/*
 * Base activity that sets up dependency injection for VideoActivity. A listener registered in the
 * constructor calls inject(), which runs at most once and hands the activity to the generated
 * injector. That injector comes from a component manager created lazily on first use. onCreate
 * keeps the component manager's saved-state holder and gives it the default view-model creation
 * extras when it is invalid, and onDestroy clears that holder. The default view-model factory is
 * wrapped by Hilt's activity factory, with the superclass factory as its delegate.
 */
package org.valnoria.ldsmusic.ux.video;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_VideoActivity extends ComponentActivity implements GeneratedComponentManager {
    /**
     * This field is created on first use by componentManager(). It is volatile so that the
     * unlocked null check there sees a fully published instance.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_VideoActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Injection runs when ComponentActivity dispatches context availability from its onCreate,
        // so injected fields are set by the time super.onCreate returns.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_VideoActivity.this.inject();
            }
        });
    }

    /**
     * Uses double-checked locking on componentManagerLock, so concurrent first calls build only
     * one manager.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag is set before the injector runs, so any later call does nothing.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((VideoActivity_GeneratedInjector) generatedComponent()).injectVideoActivity((VideoActivity) this);
        }
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a generated component manager, this step is skipped and
        // savedStateHandleHolder stays null, so onDestroy has nothing to clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
