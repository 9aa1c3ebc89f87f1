package org.valnoria.ldsmusic.ux.settings;

// Injection point for the Fragment
public interface SettingsFragment_GeneratedInjector {
  /**
   * Implemented by the component; it fills this fragment's injected members when called.
   */
  void injectSettingsFragment(SettingsFragment fragment);
}
