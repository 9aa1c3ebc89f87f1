/*
 * Populates five fields of a CollectionsFragment after it exists: internal intents, preferences, a
 * catalog utility, a work scheduler and an image utility. Each value comes from its own Provider,
 * held in a final field that only the constructor sets. injectMembers asks every provider once per
 * call and hands the results to per-field static setters, which assign the fragment's fields
 * directly.
 */
package org.valnoria.ldsmusic.ux.collections;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.ldsmusic.InternalIntents;
import org.valnoria.ldsmusic.model.prefs.Prefs;
import org.valnoria.ldsmusic.util.CatalogUtil;
import org.valnoria.ldsmusic.util.ImageUtil;
import org.valnoria.ldsmusic.work.WorkScheduler;

public final class CollectionsFragment_MembersInjector implements MembersInjector<CollectionsFragment> {
  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<CatalogUtil> catalogUtilProvider;

  private final Provider<WorkScheduler> workSchedulerProvider;

  private final Provider<ImageUtil> imageUtilProvider;

  public CollectionsFragment_MembersInjector(Provider<InternalIntents> internalIntentsProvider,
      Provider<Prefs> prefsProvider, Provider<CatalogUtil> catalogUtilProvider,
      Provider<WorkScheduler> workSchedulerProvider, Provider<ImageUtil> imageUtilProvider) {
    this.internalIntentsProvider = internalIntentsProvider;
    this.prefsProvider = prefsProvider;
    this.catalogUtilProvider = catalogUtilProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.imageUtilProvider = imageUtilProvider;
  }

  public static MembersInjector<CollectionsFragment> create(
      Provider<InternalIntents> internalIntentsProvider, Provider<Prefs> prefsProvider,
      Provider<CatalogUtil> catalogUtilProvider, Provider<WorkScheduler> workSchedulerProvider,
      Provider<ImageUtil> imageUtilProvider) {
    return new CollectionsFragment_MembersInjector(internalIntentsProvider, prefsProvider, catalogUtilProvider, workSchedulerProvider, imageUtilProvider);
  }

  @Override
  public void injectMembers(CollectionsFragment instance) {
    // The order is fixed: intents, prefs, catalog utility, scheduler, then image utility. A
    // provider that throws ends the run and leaves the later fields untouched, so the fragment
    // cannot rely on them until this method returns.
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectCatalogUtil(instance, catalogUtilProvider.get());
    injectWorkScheduler(instance, workSchedulerProvider.get());
    injectImageUtil(instance, imageUtilProvider.get());
  }

  /**
   * Can be called alone with any InternalIntents and overwrites whatever the field held; the other
   * setters below behave the same way.
   */
  public static void injectInternalIntents(CollectionsFragment instance,
      InternalIntents internalIntents) {
    // Assigning the field from this class requires it to be at least package-visible in
    // CollectionsFragment.
    instance.internalIntents = internalIntents;
  }

  public static void injectPrefs(CollectionsFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectCatalogUtil(CollectionsFragment instance, CatalogUtil catalogUtil) {
    instance.catalogUtil = catalogUtil;
  }

  public static void injectWorkScheduler(CollectionsFragment instance,
      WorkScheduler workScheduler) {
    instance.workScheduler = workScheduler;
  }

  public static void injectImageUtil(CollectionsFragment instance, ImageUtil imageUtil) {
    instance.imageUtil = imageUtil;
  }
}
