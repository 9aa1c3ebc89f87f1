/*
 * Builds SongViewModel instances for Dagger. Eight providers are stored when the factory is made,
 * one for each constructor argument. Every get() call asks each provider for a value and passes
 * the values, in a fixed order, to newInstance, which calls the constructor. create is a static
 * shortcut for the constructor. newInstance lets a caller that already holds all the arguments
 * build a view model without providers.
 */
package org.valnoria.ldsmusic.ux.songs.song;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.ldsmusic.download.LMDownloadManager;
import org.valnoria.ldsmusic.model.prefs.Prefs;
import org.valnoria.ldsmusic.model.repository.AppDataRepository;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.ui.ThemeManager;
import org.valnoria.ldsmusic.util.FileUtil;

public final class SongViewModel_Factory implements Factory<SongViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<LMDownloadManager> downloadManagerProvider;

  private final Provider<AppDataRepository> appDataRepositoryProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  /**
   * Because get() asks for the handle again on every call, each new view model receives whatever
   * handle this provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SongViewModel_Factory(Provider<Application> applicationProvider,
      Provider<Prefs> prefsProvider, Provider<FileUtil> fileUtilProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<LMDownloadManager> downloadManagerProvider,
      Provider<AppDataRepository> appDataRepositoryProvider,
      Provider<ThemeManager> themeManagerProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.prefsProvider = prefsProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.appDataRepositoryProvider = appDataRepositoryProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SongViewModel get() {
    // Returns a new SongViewModel on every call, since nothing is cached here. The argument order
    // must match the SongViewModel constructor exactly.
    return newInstance(applicationProvider.get(), prefsProvider.get(), fileUtilProvider.get(), catalogRepositoryProvider.get(), downloadManagerProvider.get(), appDataRepositoryProvider.get(), themeManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static SongViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<Prefs> prefsProvider, Provider<FileUtil> fileUtilProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<LMDownloadManager> downloadManagerProvider,
      Provider<AppDataRepository> appDataRepositoryProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SongViewModel_Factory(applicationProvider, prefsProvider, fileUtilProvider, catalogRepositoryProvider, downloadManagerProvider, appDataRepositoryProvider, themeManagerProvider, savedStateHandleProvider);
  }

  /**
   * Performs no checks; each argument, null included, reaches the constructor unchanged.
   */
  public static SongViewModel newInstance(Application application, Prefs prefs,
      FileUtil fileUtil, CatalogRepository catalogRepository, LMDownloadManager downloadManager,
      AppDataRepository appDataRepository, ThemeManager themeManager,
      SavedStateHandle savedStateHandle) {
    return new SongViewModel(application, prefs, fileUtil, catalogRepository, downloadManager, appDataRepository, themeManager, savedStateHandle);
  }
}
