/*
 * Declares the one method that injects a MainActivity's fields.
 */
package org.valnoria.ldsmusic.ux;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
