/*
 * Creates a ThemeManager for Dagger. On each get call it fetches Prefs from its Provider and
 * passes it to newInstance, which calls the constructor.
 */
package org.valnoria.ldsmusic.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.ldsmusic.model.prefs.Prefs;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ThemeManager_Factory implements Factory<ThemeManager> {
  private final Provider<Prefs> prefsProvider;

  public ThemeManager_Factory(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ThemeManager get() {
    return newInstance(prefsProvider.get());
  }

  public static ThemeManager_Factory create(Provider<Prefs> prefsProvider) {
    return new ThemeManager_Factory(prefsProvider);
  }

  // Usable without Dagger when a Prefs object is already at hand.
  public static ThemeManager newInstance(Prefs prefs) {
    return new ThemeManager(prefs);
  }
}
