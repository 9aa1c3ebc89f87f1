/*
 * Sets up dependency injection for the sign-in activity: when the context becomes available,
 * inject passes this activity to the component's injector at most once. The component manager is
 * created lazily behind a lock and shared by generatedComponent, inject and onCreate. onCreate
 * then picks up the saved-state holder, seeding it with default creation extras when it is
 * invalid, and onDestroy clears it.
 */
package org.valnoria.ldsmusic.ux.signin;

import android.content.Intent;
import android.os.Bundle;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import org.valnoria.ldsaccount.ux.okta.BaseSignInActivity;

public abstract class Hilt_SignInActivity extends BaseSignInActivity implements GeneratedComponentManager {
	/**
	 * Volatile so the unlocked check in componentManager sees a fully built manager that another
	 * thread published.
	 */
	private volatile ActivityComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	/**
	 * Guards inject so repeated calls do nothing after the first.
	 */
	private boolean injected = false;
	/**
	 * Stays null unless onCreate ran with an application that is a GeneratedComponentManager, and
	 * onDestroy relies on that.
	 */
	private SavedStateHandleHolder savedStateHandleHolder;

	public Hilt_SignInActivity() {
		super();
		// Registered in the constructor so injection happens before onCreate code in subclasses
		// touches injected members.
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public final void onContextAvailable(Context context) {
				Hilt_SignInActivity.this.inject();
			}
		});
	}

	/**
	 * Double-checked locking: the second null check stops two threads that both passed the first
	 * check from each creating a manager.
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

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		Intent intent;
		// A null intent yields null extras instead of a NullPointerException.
		return DefaultViewModelFactories.getActivityFactory(this, new SavedStateViewModelFactory(getApplication(), this, (intent = getIntent()) != null ? intent.getExtras() : null));
	}

	public final void inject() {
		if (!this.injected) {
			// Set before the injector runs, so a re-entrant call during injection returns at once.
			this.injected = true;
			((SignInActivity_GeneratedInjector) generatedComponent()).injectSignInActivity((SignInActivity) this);
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Without a component-providing application the holder is never fetched, so
		// savedStateHandleHolder stays null.
		if (getApplication() instanceof GeneratedComponentManager) {
			SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
			this.savedStateHandleHolder = savedStateHandleHolder;
			// Only an invalid holder gets fresh extras; a valid one keeps what it already has.
			if (savedStateHandleHolder.isInvalid()) {
				savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
		// The null check covers activities whose onCreate skipped fetching the holder.
		if (savedStateHandleHolder != null) {
			savedStateHandleHolder.clear();
		}
	}
}
