/*
 * Empty holders: BindsModule is abstract, KeyModule is final, and neither declares members.
 */
package org.valnoria.ldsmusic.ux.downloads;

public final class DownloadsViewModel_HiltModules {
  public abstract static class BindsModule {
  }

  public static final class KeyModule {
  }
}
