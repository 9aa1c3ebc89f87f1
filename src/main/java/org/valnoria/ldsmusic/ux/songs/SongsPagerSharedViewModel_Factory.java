/*
 * Creates SongsPagerSharedViewModel objects whose only dependency is a SavedStateHandle. get
 * fetches a handle from the stored provider and passes it to newInstance, which calls the
 * constructor. Each get yields a new view model, since nothing is cached in this factory.
 */
package org.valnoria.ldsmusic.ux.songs;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SongsPagerSharedViewModel_Factory implements Factory<SongsPagerSharedViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SongsPagerSharedViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SongsPagerSharedViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static SongsPagerSharedViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SongsPagerSharedViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Because newInstance is static, it can build a view model from a handle already in hand,
   * without a provider.
   */
  public static SongsPagerSharedViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new SongsPagerSharedViewModel(savedStateHandle);
  }
}
