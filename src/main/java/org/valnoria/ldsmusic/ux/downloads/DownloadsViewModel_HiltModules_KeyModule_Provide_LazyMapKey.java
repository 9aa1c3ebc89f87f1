/*
 * Holds DownloadsViewModel's fully qualified name as a string key, plus keepFieldType declared
 * with that type.
 */
package org.valnoria.ldsmusic.ux.downloads;

public final class DownloadsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DownloadsViewModel keepFieldType;

  public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.downloads.DownloadsViewModel";
}
