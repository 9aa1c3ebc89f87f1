/*
 * Groups two empty nested module classes, a key module and a binds module, for the video view
 * model.
 */
package org.valnoria.ldsmusic.ux.video;

public final class VideoViewModel_HiltModules {
  public static final class KeyModule {
  }

  public abstract static class BindsModule {
  }
}
