/*
 * Declares injectApp, which the app-wide SingletonC component in App_HiltComponents implements.
 */
package org.valnoria.ldsmusic;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
