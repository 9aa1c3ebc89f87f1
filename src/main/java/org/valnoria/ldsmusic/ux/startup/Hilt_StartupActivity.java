/*
 * Supplies StartupActivity's dependency injection. A lazily built ActivityComponentManager holds
 * the activity component. The listener registered in the constructor calls inject, which casts
 * that component to the generated injector. onCreate fetches the component's
 * SavedStateHandleHolder and onDestroy clears it. getDefaultViewModelProviderFactory routes
 * view-model creation through Hilt's activity factory, seeded with the launching intent's extras.
 */
package org.valnoria.ldsmusic.ux.startup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base activity that creates its component on demand and injects StartupActivity's fields once a
 * context is available.
 */
public abstract class Hilt_StartupActivity extends AppCompatActivity implements GeneratedComponentManager {
	/**
	 * The field is volatile so the double-checked lock in componentManager publishes a fully built
	 * manager to other threads.
	 */
	private volatile ActivityComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	private boolean injected = false;
	private SavedStateHandleHolder savedStateHandleHolder;

	public Hilt_StartupActivity() {
		super();
		// Context-available listeners fire early in onCreate, so fields are injected before later
		// onCreate work uses them.
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public final void onContextAvailable(Context context) {
				Hilt_StartupActivity.this.inject();
			}
		});
	}

	public final ActivityComponentManager componentManager() {
		if (this.componentManager == null) {
			synchronized (this.componentManagerLock) {
				// This second check inside the lock stops two threads that both saw null from each
				// building a manager.
				if (this.componentManager == null) {
					this.componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return this.componentManager;
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		Intent intent;
		// The intent's extras, or null when there is no intent, become the default arguments for
		// SavedStateHandles. Hilt's activity factory receives this factory as its delegate.
		return DefaultViewModelFactories.getActivityFactory(this, new SavedStateViewModelFactory(getApplication(), this, (intent = getIntent()) != null ? intent.getExtras() : null));
	}

	public final void inject() {
		if (!this.injected) {
			// The flag is set before the injector runs, so any later call returns without
			// injecting again.
			this.injected = true;
			((StartupActivity_GeneratedInjector) generatedComponent()).injectStartupActivity((StartupActivity) this);
		}
	}

	@CallSuper
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Runs only when the application hosts a component. Otherwise savedStateHandleHolder stays
		// null.
		if (getApplication() instanceof GeneratedComponentManager) {
			SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
			this.savedStateHandleHolder = savedStateHandleHolder;
			// The holder receives this activity's creation extras only while it reports itself
			// invalid. A valid holder keeps the extras it already has.
			if (savedStateHandleHolder.isInvalid()) {
				savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The field is copied to a local and then null-checked.
		SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
		if (savedStateHandleHolder != null) {
			savedStateHandleHolder.clear();
		}
	}
}
