/*
 * Holds one shared composable lambda that draws a back-arrow icon, with its content description
 * read from the top_app_bar_back string resource. Callers can reuse the same lambda instance
 * instead of building a new one on each composition.
 */
package org.valnoria.ldsmusic.ux.video;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.sqlite.SQLite;

import coil.util._Bitmaps;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.R;

public final class ComposableSingletons$VideoActivityKt {
    public static final ComposableSingletons$VideoActivityKt INSTANCE = new ComposableSingletons$VideoActivityKt();

    private static Function2 backIconLambda = new ComposableLambdaImpl(-1427648661, new Function2() {
        @Override // kotlin.jvm.functions.Function2
        public final Object invoke(Object composer, Object changed) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Nothing changed and recomposition may be skipped
            if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            } else {
                IconKt.Icon_ww6aTOc(_Bitmaps.getArrowBack(), SQLite.stringResource(R.string.top_app_bar_back, composerImpl), null, 0L, composerImpl, 0, 12);
            }
            return Unit.INSTANCE;
        }
    }, false);

    /**
     * Returns the single lambda created when the class loads, so every caller gets the same
     * instance.
     */
    public static Function2 getLambda$_1427648661$app_release() {
        return backIconLambda;
    }
}
