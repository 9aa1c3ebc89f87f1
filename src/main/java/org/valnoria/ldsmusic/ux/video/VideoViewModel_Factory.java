/*
 * Dagger provider that builds a new VideoViewModel on each get(), taking a saved-state handle,
 * analytics and a cast manager from their own providers.
 */
package org.valnoria.ldsmusic.ux.video;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.media.cast.CastManager;

public final class VideoViewModel_Factory implements Provider {
  private Provider<Analytics> analyticsProvider;

  private Provider<CastManager> castManagerProvider;

  private Provider<SavedStateHandle> savedStateHandleProvider;

  public VideoViewModel_Factory(Provider<Analytics> analyticsProvider, Provider<CastManager> castManagerProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.analyticsProvider = analyticsProvider;
    this.castManagerProvider = castManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public final Object get() {
    // Arguments follow the VideoViewModel constructor order: saved-state handle, then analytics,
    // then cast manager. This differs from the order this factory's own constructor takes them in.
    return new VideoViewModel(savedStateHandleProvider.get(), analyticsProvider.get(), castManagerProvider.get());
  }
}
