/*
 * Fills the keyboardUtil field of an existing SearchFragment. create stores the provider, and
 * injectMembers asks it for an LdsKeyboardUtil and hands that to the static injectKeyboardUtil,
 * which writes the field directly.
 */
package org.valnoria.ldsmusic.ux.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.mobile.util.LdsKeyboardUtil;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<LdsKeyboardUtil> keyboardUtilProvider;

  public SearchFragment_MembersInjector(Provider<LdsKeyboardUtil> keyboardUtilProvider) {
    this.keyboardUtilProvider = keyboardUtilProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<LdsKeyboardUtil> keyboardUtilProvider) {
    return new SearchFragment_MembersInjector(keyboardUtilProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    injectKeyboardUtil(instance, keyboardUtilProvider.get());
  }

  public static void injectKeyboardUtil(SearchFragment instance, LdsKeyboardUtil keyboardUtil) {
    // Writing the field directly requires keyboardUtil to be visible from this package, which it
    // shares with SearchFragment.
    instance.keyboardUtil = keyboardUtil;
  }
}
