/*
 * Dagger provider that returns a new InternalIntents on every get(); InstanceHolder keeps one
 * shared factory, since the factory has no fields.
 */
package org.valnoria.ldsmusic;

import dagger.internal.Provider;

public final class InternalIntents_Factory implements Provider<InternalIntents> {
  @Override
  public final InternalIntents get() {
    return new InternalIntents();
  }

  public static final class InstanceHolder {
    static final InternalIntents_Factory INSTANCE = new InternalIntents_Factory();
  }
}
