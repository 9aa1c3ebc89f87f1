package org.valnoria.ldsmusic.ux.search.results;

// Injection point for the Fragment
public interface SearchResultsFragment_GeneratedInjector {
  /**
   * Implemented by the component; it fills this fragment's injected members when called.
   */
  void injectSearchResultsFragment(SearchResultsFragment fragment);
}
