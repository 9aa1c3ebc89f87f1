/*
 * Provider whose get() always returns Boolean.TRUE. Its one shared instance lives in a nested
 * holder class and is created when that holder is first accessed.
 */
package org.valnoria.ldsmusic.ux.video;

import dagger.internal.Provider;

public final class VideoViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static final VideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
