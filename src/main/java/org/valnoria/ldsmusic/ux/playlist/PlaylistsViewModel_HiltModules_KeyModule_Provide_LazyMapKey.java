package org.valnoria.ldsmusic.ux.playlist;

/**
 * A class containing a string map key which can be overridden for the PlaylistsViewModel.
 * <p>
 * This class should only be referenced by generated code!
 */
public final class PlaylistsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The fully qualified class name of the view model used as the map key.
   */
  public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.playlist.PlaylistsViewModel";

  /**
   * Its type ties this string key to PlaylistsViewModel; lazyClassKeyName must stay equal to that
   * class's full name.
   */
  static PlaylistsViewModel keepFieldType = null;

  private PlaylistsViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }
}
