/*
 * Declares the one method that injects an AppInfoFragment's fields.
 */
package org.valnoria.ldsmusic.ux.about;

public interface AppInfoFragment_GeneratedInjector {
  void injectAppInfoFragment(AppInfoFragment appInfoFragment);
}
