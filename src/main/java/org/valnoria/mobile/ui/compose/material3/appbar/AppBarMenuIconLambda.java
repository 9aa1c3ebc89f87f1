/*
 * Provides one shared composable body, INSTANCE, that draws the more-vertical icon with
 * R.string.uikit_more_options as its text, or skips when recomposition allows it.
 */
package org.valnoria.mobile.ui.compose.material3.appbar;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.sqlite.SQLite;

import io.ktor.http.QueryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.R;

public final class AppBarMenuIconLambda implements Function2 {
    public static final AppBarMenuIconLambda INSTANCE = new AppBarMenuIconLambda();

    AppBarMenuIconLambda() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        // The icon is skipped only when the low two bits of changed equal 2 and the composer
        // reports it may skip.
        if ((((Number) changed).intValue() & 3) != 2 || !$composer.getSkipping()) {
            IconKt.Icon_ww6aTOc(QueryKt.getMoreVert(), SQLite.stringResource(R.string.uikit_more_options, $composer), null, 0L, $composer, 0, 12);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
