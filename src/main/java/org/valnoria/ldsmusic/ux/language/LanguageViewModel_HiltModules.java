/*
 * Two empty holder classes, an abstract BindsModule and a final KeyModule, with no members.
 */
package org.valnoria.ldsmusic.ux.language;

public final class LanguageViewModel_HiltModules {
  public abstract static class BindsModule {
  }

  public static final class KeyModule {
  }
}
