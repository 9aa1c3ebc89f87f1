/*
 * Sets the cast manager on a CastButton that already exists. injectMembers takes a CastManager
 * from the stored Provider on each call and hands it to the static setter, which can also be
 * called alone.
 */
package org.valnoria.ldsmusic.ui.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.media.cast.CastManager;

public final class CastButton_MembersInjector implements MembersInjector<CastButton> {
  private final Provider<CastManager> castManagerProvider;

  public CastButton_MembersInjector(Provider<CastManager> castManagerProvider) {
    this.castManagerProvider = castManagerProvider;
  }

  public static MembersInjector<CastButton> create(Provider<CastManager> castManagerProvider) {
    return new CastButton_MembersInjector(castManagerProvider);
  }

  @Override
  public void injectMembers(CastButton instance) {
    injectCastManager(instance, castManagerProvider.get());
  }

  public static void injectCastManager(CastButton instance, CastManager castManager) {
    // This is a direct field write from another class in the same package, so castManager in
    // CastButton cannot be private, and any earlier value is replaced.
    instance.castManager = castManager;
  }
}
