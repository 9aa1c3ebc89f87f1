/*
 * Holds CatalogItemsViewModel's fully qualified name as a plain string, which a rename or package
 * move won't update; never instantiated.
 */
package org.valnoria.ldsmusic.ux.catalogs.items;

public final class CatalogItemsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CatalogItemsViewModel keepFieldType;

  public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.catalogs.items.CatalogItemsViewModel";

  private CatalogItemsViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }
}
