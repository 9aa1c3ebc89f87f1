/*
 * Holds CatalogsViewModel's fully qualified name as a plain string, which a rename or package move
 * won't update; never instantiated.
 */
package org.valnoria.ldsmusic.ux.catalogs;

public final class CatalogsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CatalogsViewModel keepFieldType;

  public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.catalogs.CatalogsViewModel";

  private CatalogsViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }
}
