/*
 * A stateless composable lambda, shared as one INSTANCE, that draws an app bar titled "App Info".
 */
package org.valnoria.ldsmusic.ux.settings.appinfo;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.pdf.PdfPageKt;

final class AppBarTitleLambda implements Function2 {
    public static final AppBarTitleLambda INSTANCE = new AppBarTitleLambda();

    @Override
    public final Object invoke(Object composer, Object integer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // When the low two bits of the change flags equal 2 and the composer is skipping, this
        // group can reuse its previous output instead of drawing the title again.
        if ((((Number) integer).intValue() & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            PdfPageKt.AppBarTitle_b6BnsTs("App Info", null, false, 0, 0, composerImpl, 6, 30);
        }
        return Unit.INSTANCE;
    }

    public AppBarTitleLambda() {}
}
