/*
 * Builds GetCatalogsUiStateUseCase instances from six Providers, which the constructor stores
 * without calling. Each get() pulls one value from every provider in constructor order and casts
 * each to its expected type. It passes them in that same order to a new GetCatalogsUiStateUseCase,
 * so every call returns a fresh use case.
 */
package org.valnoria.ldsmusic.ux.catalogs;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.auth.AccountUtil;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.util.AssetsUtil;
import org.valnoria.ldsmusic.work.WorkScheduler;

public final class GetCatalogsUiStateUseCase_Factory implements Provider {
  private Provider analyticsProvider;

  private Provider assetsUtilProvider;

  private Provider catalogRepositoryProvider;

  private Provider accountUtilProvider;

  private Provider settingsRepositoryProvider;

  private Provider workSchedulerProvider;

  /**
   * A null provider is accepted here and only fails, with NullPointerException, when get() calls
   * it.
   */
  public GetCatalogsUiStateUseCase_Factory(Provider analyticsProvider, Provider assetsUtilProvider, Provider catalogRepositoryProvider, Provider accountUtilProvider, Provider settingsRepositoryProvider, Provider workSchedulerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.assetsUtilProvider = assetsUtilProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.accountUtilProvider = accountUtilProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.workSchedulerProvider = workSchedulerProvider;
  }

  @Override
  public final Object get() {
    // Each cast fails with ClassCastException if its provider yields another type, and the use
    // case is then not created.
    Analytics analytics = (Analytics)this.analyticsProvider.get();
    AssetsUtil assetsUtil = (AssetsUtil)this.assetsUtilProvider.get();
    CatalogRepository catalogRepository = (CatalogRepository)this.catalogRepositoryProvider.get();
    AccountUtil accountUtil = (AccountUtil)this.accountUtilProvider.get();
    SettingsRepository settingsRepository = (SettingsRepository)this.settingsRepositoryProvider.get();
    WorkScheduler workScheduler = (WorkScheduler)this.workSchedulerProvider.get();
    // Argument order must match the GetCatalogsUiStateUseCase constructor; this factory's
    // parameter order mirrors it, so the two change together.
    GetCatalogsUiStateUseCase useCase = new GetCatalogsUiStateUseCase(analytics, assetsUtil, catalogRepository, accountUtil, settingsRepository, workScheduler);
    return useCase;
  }
}
