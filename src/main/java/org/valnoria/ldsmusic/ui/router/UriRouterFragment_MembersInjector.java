/*
 * Assigns InternalIntents, UriUtil, CatalogRepository and Prefs to the matching fields of a
 * UriRouterFragment that already exists. The constructor and create only keep the four Providers.
 * injectMembers resolves each provider once per call and writes the fields through the static
 * inject methods in that order. Each static method sets exactly one field and can be called alone
 * to set that field to a known value.
 */
package org.valnoria.ldsmusic.ui.router;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.ldsmusic.InternalIntents;
import org.valnoria.ldsmusic.model.prefs.Prefs;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.util.UriUtil;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UriRouterFragment_MembersInjector implements MembersInjector<UriRouterFragment> {
  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<UriUtil> uriUtilProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  public UriRouterFragment_MembersInjector(Provider<InternalIntents> internalIntentsProvider,
      Provider<UriUtil> uriUtilProvider, Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<Prefs> prefsProvider) {
    this.internalIntentsProvider = internalIntentsProvider;
    this.uriUtilProvider = uriUtilProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<UriRouterFragment> create(
      Provider<InternalIntents> internalIntentsProvider, Provider<UriUtil> uriUtilProvider,
      Provider<CatalogRepository> catalogRepositoryProvider, Provider<Prefs> prefsProvider) {
    return new UriRouterFragment_MembersInjector(internalIntentsProvider, uriUtilProvider, catalogRepositoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(UriRouterFragment instance) {
    // The fields are written one after another. If a provider throws, the fields set before it
    // keep their new values and the later ones are left as they were.
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectUriUtil(instance, uriUtilProvider.get());
    injectCatalogRepository(instance, catalogRepositoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectInternalIntents(UriRouterFragment instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectUriUtil(UriRouterFragment instance, UriUtil uriUtil) {
    instance.uriUtil = uriUtil;
  }

  public static void injectCatalogRepository(UriRouterFragment instance,
      CatalogRepository catalogRepository) {
    // Overwrites any value already in the field, and nothing here checks for null.
    instance.catalogRepository = catalogRepository;
  }

  public static void injectPrefs(UriRouterFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
