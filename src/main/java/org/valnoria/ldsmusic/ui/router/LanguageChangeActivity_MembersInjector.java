/*
 * Assigns an InternalIntents and a Prefs to the matching fields of a LanguageChangeActivity that
 * already exists. injectMembers fetches each value from its Provider, internalIntents first and
 * prefs second, and passes them to the static inject methods. Those methods can also be used on
 * their own.
 */
package org.valnoria.ldsmusic.ui.router;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.ldsmusic.InternalIntents;
import org.valnoria.ldsmusic.model.prefs.Prefs;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LanguageChangeActivity_MembersInjector implements MembersInjector<LanguageChangeActivity> {
  private final Provider<InternalIntents> internalIntentsProvider;

  private final Provider<Prefs> prefsProvider;

  public LanguageChangeActivity_MembersInjector(
      Provider<InternalIntents> internalIntentsProvider, Provider<Prefs> prefsProvider) {
    this.internalIntentsProvider = internalIntentsProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<LanguageChangeActivity> create(
      Provider<InternalIntents> internalIntentsProvider, Provider<Prefs> prefsProvider) {
    return new LanguageChangeActivity_MembersInjector(internalIntentsProvider, prefsProvider);
  }

  @Override
  public void injectMembers(LanguageChangeActivity instance) {
    // Every call fetches values from the providers again, so injecting the same activity twice
    // replaces both fields. If the second provider throws, internalIntents is already set but
    // prefs is not.
    injectInternalIntents(instance, internalIntentsProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectInternalIntents(LanguageChangeActivity instance,
      InternalIntents internalIntents) {
    instance.internalIntents = internalIntents;
  }

  public static void injectPrefs(LanguageChangeActivity instance, Prefs prefs) {
    // A direct field write, so the field cannot be private, and nothing here checks for null.
    instance.prefs = prefs;
  }
}
