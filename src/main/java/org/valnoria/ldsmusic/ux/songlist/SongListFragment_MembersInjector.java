/*
 * Gives a SongListFragment its Prefs. injectMembers takes one value from the stored provider and
 * passes it to injectPrefs, which writes the prefs field directly.
 */
package org.valnoria.ldsmusic.ux.songlist;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.ldsmusic.model.prefs.Prefs;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SongListFragment_MembersInjector implements MembersInjector<SongListFragment> {
  private final Provider<Prefs> prefsProvider;

  public SongListFragment_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SongListFragment> create(Provider<Prefs> prefsProvider) {
    return new SongListFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(SongListFragment instance) {
    // The provider is consulted on every injectMembers call, so injecting the same fragment again
    // replaces its prefs with whatever the provider then returns.
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(SongListFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
