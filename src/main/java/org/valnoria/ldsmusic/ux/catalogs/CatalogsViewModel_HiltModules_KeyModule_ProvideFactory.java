/*
 * Provider whose get() always returns Boolean.TRUE; InstanceHolder's INSTANCE is created only when
 * InstanceHolder is first initialized, then shared.
 */
package org.valnoria.ldsmusic.ux.catalogs;

import dagger.internal.Provider;

public final class CatalogsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static final CatalogsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CatalogsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
