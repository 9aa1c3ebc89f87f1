/*
 * Draws the language screen's app bar title. invoke reads the languages_page_title string resource
 * and passes it to AppBarTitle_b6BnsTs, unless Compose reports that the call may be skipped.
 */
package org.valnoria.ldsmusic.ux.language;

import androidx.compose.runtime.ComposerImpl;
import androidx.sqlite.SQLite;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.R;
import org.valnoria.pdf.PdfPageKt;

final class ComposableSingletons$LanguageScreenKt$lambda$1920057329$1 implements Function2 {
   public static final ComposableSingletons$LanguageScreenKt$lambda$1920057329$1 INSTANCE = new ComposableSingletons$LanguageScreenKt$lambda$1920057329$1();

   public ComposableSingletons$LanguageScreenKt$lambda$1920057329$1() {
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ComposerImpl composer = (ComposerImpl) composerArg;
      // The body is skipped when the lower two bits of changedArg equal 2 and the composer is
      // skipping. For example, changed 6 gives 6 & 3 = 2, which can skip, while changed 0 gives 0,
      // so the title is always drawn.
      if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
         PdfPageKt.AppBarTitle_b6BnsTs(SQLite.stringResource(R.string.languages_page_title, composer), null, false, 0, 0, composer, 0, 30);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
