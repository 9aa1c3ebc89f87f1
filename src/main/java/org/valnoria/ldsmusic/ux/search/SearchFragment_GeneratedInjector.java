package org.valnoria.ldsmusic.ux.search;

// Injection point for the Fragment
public interface SearchFragment_GeneratedInjector {
  /**
   * Implemented by the component; it fills this fragment's injected members when called.
   */
  void injectSearchFragment(SearchFragment fragment);
}
