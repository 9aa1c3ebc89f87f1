/*
 * Holder for two empty nested classes, an abstract BindsModule and a final KeyModule.
 */
package org.valnoria.ldsmusic.ux.main;

public final class MainViewModel_HiltModules {
  public abstract static class BindsModule {
  }

  public static final class KeyModule {
  }
}
