/*
 * Keeps LanguageViewModel's qualified name as a string, alongside a keepFieldType of that type
 * that this class never assigns.
 */
package org.valnoria.ldsmusic.ux.language;

public final class LanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LanguageViewModel keepFieldType;

  public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.language.LanguageViewModel";
}
