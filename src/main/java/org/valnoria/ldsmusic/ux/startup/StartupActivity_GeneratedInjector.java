/*
 * Declares one method that injects dependencies into a given StartupActivity instance.
 */
package org.valnoria.ldsmusic.ux.startup;

public interface StartupActivity_GeneratedInjector {
  void injectStartupActivity(StartupActivity startupActivity);
}
