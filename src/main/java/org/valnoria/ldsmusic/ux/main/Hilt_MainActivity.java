/*
 * Base activity that wires MainActivity into Hilt. It lazily creates one ActivityComponentManager,
 * runs inject() when the context becomes available, and routes the default ViewModel factory
 * through Hilt. In onCreate it takes the SavedStateHandleHolder from the component manager and
 * seeds it with the default creation extras when it is invalid. It then clears the holder in
 * onDestroy.
 */
package org.valnoria.ldsmusic.ux.main;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MainActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile, so the double-checked locking in componentManager() sees a fully built manager
   * without taking the lock on every call.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() run its body at most once per activity instance, even if it is called again.
   */
  private boolean injected = false;

  public Hilt_MainActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public final void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * The second null test inside the lock stops two threads that both saw null from each building a
   * manager.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is passed through DefaultViewModelFactories.getActivityFactory rather than
    // returned as is.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The cast throws ClassCastException if the component does not implement
   * MainActivity_GeneratedInjector.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
      // The injector has no members to inject into this activity
      MainActivity_GeneratedInjector injector = (MainActivity_GeneratedInjector) generatedComponent();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only an application that is itself a GeneratedComponentManager gets the holder. Otherwise
    // the field stays null and onDestroy skips clear().
    if (getApplication() instanceof GeneratedComponentManager) {
      final SavedStateHandleHolder componentSavedStateHandleHolder =
          componentManager().getSavedStateHandleHolder();
      savedStateHandleHolder = componentSavedStateHandleHolder;
      if (componentSavedStateHandleHolder.isInvalid()) {
        componentSavedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
