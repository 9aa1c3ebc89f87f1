/*
 * Builds EditPlaylistViewModel from three providers: analytics, the saved state handle and a
 * GetEditPlaylistUiStateUseCase, the type the GetEditPlaylistUiStateUseCase_Factory in this
 * package builds. get() resolves all three anew for each view model it creates. newInstance takes
 * the three objects directly instead.
 */
package org.valnoria.ldsmusic.ux.playlist.edit;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;

public final class EditPlaylistViewModel_Factory implements Provider<EditPlaylistViewModel> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetEditPlaylistUiStateUseCase> getEditPlaylistUiStateUseCaseProvider;

  public EditPlaylistViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetEditPlaylistUiStateUseCase> getEditPlaylistUiStateUseCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getEditPlaylistUiStateUseCaseProvider = getEditPlaylistUiStateUseCaseProvider;
  }

  @Override
  public EditPlaylistViewModel get() {
    // Providers are read in the constructor's order (analytics, saved state, use case) at the
    // moment of the call, so each view model receives whatever the providers return then.
    return new EditPlaylistViewModel(analyticsProvider.get(), savedStateHandleProvider.get(), getEditPlaylistUiStateUseCaseProvider.get());
  }

  /**
   * Creates a new factory per call; no provider is resolved until get().
   */
  public static EditPlaylistViewModel_Factory create(Provider<Analytics> analyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetEditPlaylistUiStateUseCase> getEditPlaylistUiStateUseCaseProvider) {
    return new EditPlaylistViewModel_Factory(analyticsProvider, savedStateHandleProvider, getEditPlaylistUiStateUseCaseProvider);
  }

  public static EditPlaylistViewModel newInstance(Analytics analytics,
      SavedStateHandle savedStateHandle,
      GetEditPlaylistUiStateUseCase getEditPlaylistUiStateUseCase) {
    return new EditPlaylistViewModel(analytics, savedStateHandle, getEditPlaylistUiStateUseCase);
  }
}
