/*
 * Empty outer class nesting two empty classes, BindsModule (abstract) and KeyModule.
 */
package org.valnoria.ldsmusic.ux.catalogs;

public final class CatalogsViewModel_HiltModules {
  public abstract static class BindsModule {
  }

  public static final class KeyModule {
  }
}
