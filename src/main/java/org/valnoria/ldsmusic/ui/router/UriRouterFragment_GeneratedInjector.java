/*
 * Declares one method that injects dependencies into a UriRouterFragment.
 */
package org.valnoria.ldsmusic.ui.router;

public interface UriRouterFragment_GeneratedInjector {
  void injectUriRouterFragment(UriRouterFragment uriRouterFragment);
}
