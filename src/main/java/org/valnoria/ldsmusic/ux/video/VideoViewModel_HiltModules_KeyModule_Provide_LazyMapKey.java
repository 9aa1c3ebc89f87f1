/*
 * Stores the VideoViewModel class name as a string key, with a static field typed to that same
 * class.
 */
package org.valnoria.ldsmusic.ux.video;

public final class VideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VideoViewModel keepFieldType;

  public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.video.VideoViewModel";
}
