/*
 * Declares the one method that injects a CollectionsFragment's fields.
 */
package org.valnoria.ldsmusic.ux.collections;

public interface CollectionsFragment_GeneratedInjector {
  void injectCollectionsFragment(CollectionsFragment collectionsFragment);
}
