/*
 * Provider whose get() always returns Boolean.TRUE; InstanceHolder's INSTANCE is created only when
 * InstanceHolder is first initialized, then reused by every caller.
 */
package org.valnoria.ldsmusic.ux.catalogs.items;

import dagger.internal.Provider;

public final class CatalogItemsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static final CatalogItemsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CatalogItemsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
