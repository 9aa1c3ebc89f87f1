/*
 * Sets the keyboard utility on a PlaylistsFragment that already exists: injectMembers asks the
 * stored Provider for an LdsKeyboardUtil and passes it to the static setter, which assigns the
 * field.
 */
package org.valnoria.ldsmusic.ux.playlist;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.mobile.util.LdsKeyboardUtil;

public final class PlaylistsFragment_MembersInjector implements MembersInjector<PlaylistsFragment> {
  private final Provider<LdsKeyboardUtil> keyboardUtilProvider;

  public PlaylistsFragment_MembersInjector(Provider<LdsKeyboardUtil> keyboardUtilProvider) {
    this.keyboardUtilProvider = keyboardUtilProvider;
  }

  public static MembersInjector<PlaylistsFragment> create(
      Provider<LdsKeyboardUtil> keyboardUtilProvider) {
    return new PlaylistsFragment_MembersInjector(keyboardUtilProvider);
  }

  @Override
  public void injectMembers(PlaylistsFragment instance) {
    injectKeyboardUtil(instance, keyboardUtilProvider.get());
  }

  public static void injectKeyboardUtil(PlaylistsFragment instance,
      LdsKeyboardUtil keyboardUtil) {
    // The setter overwrites any earlier value, and because it writes from outside the fragment
    // class, the field cannot be private.
    instance.keyboardUtil = keyboardUtil;
  }
}
