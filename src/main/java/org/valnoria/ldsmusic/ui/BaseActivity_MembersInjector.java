/*
 * Fills the prefs and commonMenu fields of a BaseActivity that already exists, taking each value
 * from its Provider. injectMembers sets prefs first and commonMenu second. Each static inject
 * method sets one field and can be called alone with a known value.
 */
package org.valnoria.ldsmusic.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.ldsmusic.model.prefs.Prefs;
import org.valnoria.ldsmusic.ui.menu.CommonMenu;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<CommonMenu> commonMenuProvider;

  public BaseActivity_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<CommonMenu> commonMenuProvider) {
    this.prefsProvider = prefsProvider;
    this.commonMenuProvider = commonMenuProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<Prefs> prefsProvider,
      Provider<CommonMenu> commonMenuProvider) {
    return new BaseActivity_MembersInjector(prefsProvider, commonMenuProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectPrefs(instance, prefsProvider.get());
    injectCommonMenu(instance, commonMenuProvider.get());
  }

  public static void injectPrefs(BaseActivity instance, Prefs prefs) {
    // This is a plain field write, so the field cannot be private. Running injection twice
    // overwrites the earlier value.
    instance.prefs = prefs;
  }

  public static void injectCommonMenu(BaseActivity instance, CommonMenu commonMenu) {
    instance.commonMenu = commonMenu;
  }
}
