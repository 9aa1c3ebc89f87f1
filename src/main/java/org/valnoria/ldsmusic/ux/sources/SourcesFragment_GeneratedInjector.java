/*
 * Declares the single method through which a SourcesFragment receives its injected dependencies.
 */
package org.valnoria.ldsmusic.ux.sources;

public interface SourcesFragment_GeneratedInjector {
  void injectSourcesFragment(SourcesFragment sourcesFragment);
}
