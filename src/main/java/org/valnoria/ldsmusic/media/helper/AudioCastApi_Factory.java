/*
 * Dagger factory for AudioCastApi: create stores a Context provider and a CastManager provider.
 * Each get resolves both and constructs a new instance through newInstance, which direct callers
 * can also use with ready objects.
 */
package org.valnoria.ldsmusic.media.helper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.mobile.media.cast.CastManager;

public final class AudioCastApi_Factory implements Factory<AudioCastApi> {
  private final Provider<Context> contextProvider;

  private final Provider<CastManager> castManagerProvider;

  public AudioCastApi_Factory(Provider<Context> contextProvider,
      Provider<CastManager> castManagerProvider) {
    this.contextProvider = contextProvider;
    this.castManagerProvider = castManagerProvider;
  }

  @Override
  public AudioCastApi get() {
    // Both providers are asked on every call, so the Context and CastManager are whatever the
    // component binds at that moment.
    return newInstance(contextProvider.get(), castManagerProvider.get());
  }

  public static AudioCastApi_Factory create(Provider<Context> contextProvider,
      Provider<CastManager> castManagerProvider) {
    return new AudioCastApi_Factory(contextProvider, castManagerProvider);
  }

  public static AudioCastApi newInstance(Context context, CastManager castManager) {
    return new AudioCastApi(context, castManager);
  }
}
