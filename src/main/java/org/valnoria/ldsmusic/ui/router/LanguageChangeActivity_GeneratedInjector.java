/*
 * Declares one method that injects dependencies into a LanguageChangeActivity.
 */
package org.valnoria.ldsmusic.ui.router;

public interface LanguageChangeActivity_GeneratedInjector {
  void injectLanguageChangeActivity(LanguageChangeActivity languageChangeActivity);
}
