/*
 * Keeps two composable lambdas as static singletons so the fonts screen reuses the same instances.
 * One draws a back-arrow icon and the other the text "Installed Fonts". Each is exposed through a
 * getter named after its numeric key.
 */
package org.valnoria.ldsmusic.ux.settings.fonts;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$FontsScreenKt {
    public static final ComposableSingletons$FontsScreenKt INSTANCE = new ComposableSingletons$FontsScreenKt();
    private static Function2 arrowBackLambda = new ComposableLambdaImpl(-348999000, new Function2() {
        public Object invoke(Object p1, Object p2) {
            ComposerImpl $composer = (ComposerImpl) p1;
            // Skip recomposition when nothing changed and the composer allows skipping
            if ((((Number) p2).intValue() & 3) != 2 || !$composer.getSkipping()) {
                // For example, flags of 6 give 6 & 3 = 2, so the icon is skipped only while
                // getSkipping is true. Flags of 0, 1 or 3 always draw it.
                IconKt.Icon_ww6aTOc(EnumEntriesKt.getArrowBack(), null, null, 0L, $composer, 48, 12);
            } else {
                $composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }, false);
    private static Function2 installedFontsLambda = new ComposableLambdaImpl(868722087, new Function2() {
        public Object invoke(Object p1, Object p2) {
            ComposerImpl $composer = (ComposerImpl) p1;
            // This uses the same skip test as the arrow lambda. The text is redrawn unless the low
            // two flag bits equal 2 and the composer is skipping.
            if ((((Number) p2).intValue() & 3) != 2 || !$composer.getSkipping()) {
                TextKt.Text__4IGK_g("Installed Fonts", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            } else {
                $composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }, false);

    public static Function2 getLambda$868722087$app_release() {
        return installedFontsLambda;
    }

    public static Function2 getLambda$_348999000$app_release() {
        return arrowBackLambda;
    }
}
