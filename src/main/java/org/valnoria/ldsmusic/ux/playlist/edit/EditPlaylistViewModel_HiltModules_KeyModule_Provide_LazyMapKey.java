package org.valnoria.ldsmusic.ux.playlist.edit;

/**
 * A class containing a string map key which can be overridden for the EditPlaylistViewModel.
 * <p>
 * This class should only be referenced by generated code!
 */
public final class EditPlaylistViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The fully qualified class name of the view model used as the map key.
   */
  public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.playlist.edit.EditPlaylistViewModel";

  /**
   * Its type ties this string key to EditPlaylistViewModel; lazyClassKeyName must stay equal to
   * that class's full name.
   */
  static EditPlaylistViewModel keepFieldType = null;

  private EditPlaylistViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }
}
