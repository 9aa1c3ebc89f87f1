/*
 * Empty outer class nesting two empty classes, BindsModule (abstract) and KeyModule.
 */
package org.valnoria.ldsmusic.ux.catalogs.items;

public final class CatalogItemsViewModel_HiltModules {
  public abstract static class BindsModule {
  }

  public static final class KeyModule {
  }
}
