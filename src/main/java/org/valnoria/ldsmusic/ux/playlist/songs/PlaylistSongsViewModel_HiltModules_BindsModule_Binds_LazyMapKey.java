package org.valnoria.ldsmusic.ux.playlist.songs;

/**
 * A class containing a string map key which can be overridden for the PlaylistSongsViewModel.
 * <p>
 * This class should only be referenced by generated code!
 */
public final class PlaylistSongsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The fully qualified class name of the view model used as the map key.
   */
  public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsViewModel";

  /**
   * Its type ties this string key to PlaylistSongsViewModel; lazyClassKeyName must stay equal to
   * that class's full name.
   */
  static PlaylistSongsViewModel keepFieldType = null;

  private PlaylistSongsViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }
}
