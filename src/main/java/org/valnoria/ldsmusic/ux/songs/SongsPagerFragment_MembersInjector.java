/*
 * Populates three fields of a SongsPagerFragment (prefs, audioPlayListManager and playMedia) from
 * providers held since construction. injectMembers asks each provider for one value and passes it
 * to the matching static setter. Each setter assigns its field without checks, so a null from a
 * provider is stored as null. Both create and the constructor take the providers in the order
 * prefs, audio playlist manager, play media.
 */
package org.valnoria.ldsmusic.ux.songs;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.ldsmusic.media.manager.AudioPlaylistManager;
import org.valnoria.ldsmusic.model.prefs.Prefs;
import org.valnoria.ldsmusic.task.PlayMedia;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SongsPagerFragment_MembersInjector implements MembersInjector<SongsPagerFragment> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<AudioPlaylistManager> audioPlayListManagerProvider;

  private final Provider<PlayMedia> playMediaProvider;

  public SongsPagerFragment_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<AudioPlaylistManager> audioPlayListManagerProvider,
      Provider<PlayMedia> playMediaProvider) {
    this.prefsProvider = prefsProvider;
    this.audioPlayListManagerProvider = audioPlayListManagerProvider;
    this.playMediaProvider = playMediaProvider;
  }

  public static MembersInjector<SongsPagerFragment> create(Provider<Prefs> prefsProvider,
      Provider<AudioPlaylistManager> audioPlayListManagerProvider,
      Provider<PlayMedia> playMediaProvider) {
    return new SongsPagerFragment_MembersInjector(prefsProvider, audioPlayListManagerProvider, playMediaProvider);
  }

  @Override
  public void injectMembers(SongsPagerFragment instance) {
    // Assignments run in declaration order: prefs, then the playlist manager, then PlayMedia. No
    // setter reads another field, so the order matters only to providers that have side effects.
    injectPrefs(instance, prefsProvider.get());
    injectAudioPlayListManager(instance, audioPlayListManagerProvider.get());
    injectPlayMedia(instance, playMediaProvider.get());
  }

  public static void injectPrefs(SongsPagerFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectAudioPlayListManager(SongsPagerFragment instance,
      AudioPlaylistManager audioPlayListManager) {
    instance.audioPlayListManager = audioPlayListManager;
  }

  public static void injectPlayMedia(SongsPagerFragment instance, PlayMedia playMedia) {
    instance.playMedia = playMedia;
  }
}
