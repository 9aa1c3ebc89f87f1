/*
 * Declares the hook through which a TopicsFragment receives injected dependencies.
 */
package org.valnoria.ldsmusic.ux.topics;

public interface TopicsFragment_GeneratedInjector {
  void injectTopicsFragment(TopicsFragment topicsFragment);
}
