/*
 * Sets the prefs and themeManager fields of a SettingsFragment from two providers. injectMembers
 * pulls one value from each provider and passes it to a matching static setter, which assigns the
 * field directly. The setters are public and static, so each field can also be filled on its own
 * without going through injectMembers or a provider.
 */
package org.valnoria.ldsmusic.ux.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.ldsmusic.model.prefs.Prefs;
import org.valnoria.ldsmusic.ui.ThemeManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  public SettingsFragment_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<ThemeManager> themeManagerProvider) {
    this.prefsProvider = prefsProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<Prefs> prefsProvider,
      Provider<ThemeManager> themeManagerProvider) {
    return new SettingsFragment_MembersInjector(prefsProvider, themeManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Prefs is fetched and assigned before the theme manager, and each provider is asked once per
    // injectMembers call.
    injectPrefs(instance, prefsProvider.get());
    injectThemeManager(instance, themeManagerProvider.get());
  }

  public static void injectPrefs(SettingsFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectThemeManager(SettingsFragment instance, ThemeManager themeManager) {
    instance.themeManager = themeManager;
  }
}
