/*
 * Records MainViewModel's fully qualified name as a string next to a typed keepFieldType.
 */
package org.valnoria.ldsmusic.ux.main;

public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MainViewModel keepFieldType;

  public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.main.MainViewModel";
}
