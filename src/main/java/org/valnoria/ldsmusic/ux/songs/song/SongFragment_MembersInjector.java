/*
 * Fills four fields of a SongFragment from Dagger providers. The constructor, or the static create
 * shortcut, keeps one provider per dependency. injectMembers asks each provider for a value and
 * hands it to a static setter that writes the matching field directly. The setters can also be
 * called alone to set one field, for example when preparing a fragment by hand.
 */
package org.valnoria.ldsmusic.ux.songs.song;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.ldsmusic.model.prefs.Prefs;
import org.valnoria.ldsmusic.model.repository.AppDataRepository;
import org.valnoria.ldsmusic.ui.ThemeManager;
import org.valnoria.mobile.download.DownloadManagerHelper;

public final class SongFragment_MembersInjector implements MembersInjector<SongFragment> {
  private final Provider<DownloadManagerHelper> downloadManagerHelperProvider;

  /**
   * Supplies the AppDataRepository that ends up in the fragment's downloadQueueItemManager field.
   */
  private final Provider<AppDataRepository> downloadQueueItemManagerProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<Prefs> prefsProvider;

  public SongFragment_MembersInjector(
      Provider<DownloadManagerHelper> downloadManagerHelperProvider,
      Provider<AppDataRepository> downloadQueueItemManagerProvider,
      Provider<ThemeManager> themeManagerProvider, Provider<Prefs> prefsProvider) {
    this.downloadManagerHelperProvider = downloadManagerHelperProvider;
    this.downloadQueueItemManagerProvider = downloadQueueItemManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SongFragment> create(
      Provider<DownloadManagerHelper> downloadManagerHelperProvider,
      Provider<AppDataRepository> downloadQueueItemManagerProvider,
      Provider<ThemeManager> themeManagerProvider, Provider<Prefs> prefsProvider) {
    return new SongFragment_MembersInjector(downloadManagerHelperProvider, downloadQueueItemManagerProvider, themeManagerProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SongFragment instance) {
    injectDownloadManagerHelper(instance, downloadManagerHelperProvider.get());
    injectDownloadQueueItemManager(instance, downloadQueueItemManagerProvider.get());
    injectThemeManager(instance, themeManagerProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * The field is assigned from outside the fragment class, so these fields cannot be private in
   * SongFragment.
   */
  public static void injectDownloadManagerHelper(SongFragment instance,
      DownloadManagerHelper downloadManagerHelper) {
    instance.downloadManagerHelper = downloadManagerHelper;
  }

  public static void injectDownloadQueueItemManager(SongFragment instance,
      AppDataRepository downloadQueueItemManager) {
    instance.downloadQueueItemManager = downloadQueueItemManager;
  }

  public static void injectThemeManager(SongFragment instance, ThemeManager themeManager) {
    instance.themeManager = themeManager;
  }

  public static void injectPrefs(SongFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
