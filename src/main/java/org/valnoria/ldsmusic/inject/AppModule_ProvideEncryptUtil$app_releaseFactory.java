/*
 * get() builds and returns a new EncryptUtil on every call, after a null check on the stored
 * module.
 */
package org.valnoria.ldsmusic.inject;

import dagger.internal.Provider;

import org.valnoria.mobile.util.EncryptUtil;

public final class AppModule_ProvideEncryptUtil$app_releaseFactory implements Provider {
  private AppModule module;

  @Override
  public final Object get() {
    AppModule module = this.module;
    module.getClass();
    return new EncryptUtil();
  }
}
