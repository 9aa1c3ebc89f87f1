/*
 * Fills three fields of an AppInfoFragment that already exists: a catalog repository, preferences
 * and a UI utility. injectMembers reads each value from its stored Provider and passes it to a
 * static setter, which writes the field directly. The static setters can also be called alone with
 * values already in hand.
 */
package org.valnoria.ldsmusic.ux.about;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.ldsmusic.model.prefs.Prefs;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.mobile.ui.util.LdsUiUtil;

public final class AppInfoFragment_MembersInjector implements MembersInjector<AppInfoFragment> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<LdsUiUtil> uiUtilProvider;

  public AppInfoFragment_MembersInjector(Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<Prefs> prefsProvider, Provider<LdsUiUtil> uiUtilProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.uiUtilProvider = uiUtilProvider;
  }

  public static MembersInjector<AppInfoFragment> create(
      Provider<CatalogRepository> catalogRepositoryProvider, Provider<Prefs> prefsProvider,
      Provider<LdsUiUtil> uiUtilProvider) {
    return new AppInfoFragment_MembersInjector(catalogRepositoryProvider, prefsProvider, uiUtilProvider);
  }

  @Override
  public void injectMembers(AppInfoFragment instance) {
    // Fields are set one after another in this order; if a provider's get() throws, the fields
    // after it keep their previous values.
    injectCatalogRepository(instance, catalogRepositoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectUiUtil(instance, uiUtilProvider.get());
  }

  public static void injectCatalogRepository(AppInfoFragment instance,
      CatalogRepository catalogRepository) {
    // Writing the field from another class in the same package means this field in AppInfoFragment
    // cannot be private.
    instance.catalogRepository = catalogRepository;
  }

  public static void injectPrefs(AppInfoFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectUiUtil(AppInfoFragment instance, LdsUiUtil uiUtil) {
    instance.uiUtil = uiUtil;
  }
}
