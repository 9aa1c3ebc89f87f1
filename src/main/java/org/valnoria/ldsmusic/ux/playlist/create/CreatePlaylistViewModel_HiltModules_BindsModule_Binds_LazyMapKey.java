package org.valnoria.ldsmusic.ux.playlist.create;

/**
 * A class containing a string map key which can be overridden for the CreatePlaylistViewModel.
 * <p>
 * This class should only be referenced by generated code!
 */
public final class CreatePlaylistViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The fully qualified class name of the view model used as the map key.
   */
  public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.playlist.create.CreatePlaylistViewModel";

  /**
   * Its type ties this string key to CreatePlaylistViewModel; lazyClassKeyName must stay equal to
   * that class's full name.
   */
  static CreatePlaylistViewModel keepFieldType = null;

  private CreatePlaylistViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }
}
