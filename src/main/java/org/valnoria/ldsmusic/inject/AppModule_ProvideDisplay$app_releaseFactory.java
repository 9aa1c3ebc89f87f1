/*
 * Dagger factory that supplies the Display produced by AppModule for the application. get resolves
 * the Application provider and delegates to the static provideDisplay$app_release, which calls the
 * module method.
 */
package org.valnoria.ldsmusic.inject;

import android.app.Application;
import android.view.Display;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDisplay$app_releaseFactory implements Factory<Display> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideDisplay$app_releaseFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Display get() {
    return provideDisplay$app_release(module, applicationProvider.get());
  }

  public static AppModule_ProvideDisplay$app_releaseFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideDisplay$app_releaseFactory(module, applicationProvider);
  }

  public static Display provideDisplay$app_release(AppModule instance, Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers of Display never receive null from here.
    return Preconditions.checkNotNullFromProvides(instance.provideDisplay$app(application));
  }
}
