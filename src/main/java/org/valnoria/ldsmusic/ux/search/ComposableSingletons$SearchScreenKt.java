/*
 * Builds three composable lambdas for the search screen once, in the static initializer, and
 * returns each from a getter whose name carries that lambda's key. One lambda draws an app-bar
 * title from R.string.action_search through PdfPageKt.AppBarTitle_b6BnsTs. The other two each draw
 * a Text from R.string.search_prompt. Every caller of a getter receives the same shared instance.
 */
package org.valnoria.ldsmusic.ux.search;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.sqlite.SQLite;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.R;
import org.valnoria.pdf.PdfPageKt;

public final class ComposableSingletons$SearchScreenKt {
    public static final ComposableSingletons$SearchScreenKt INSTANCE = new ComposableSingletons$SearchScreenKt();
    private static Function2 actionSearchTitleLambda;
    private static Function2 searchPromptLambda;
    private static Function2 searchPromptTextLambda;

    static {
        // Key 195706917 matches getLambda$195706917$app_release, so renaming a getter or changing
        // a key must keep the two paired.
        actionSearchTitleLambda = new ComposableLambdaImpl(195706917, (Function2) (composer, changed) -> {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // When the low two bits of changed equal 2 (no input changed) and the composer is
            // skipping, the group is skipped and its earlier output kept; otherwise the content is
            // drawn.
            if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            } else {
                PdfPageKt.AppBarTitle_b6BnsTs(SQLite.stringResource(R.string.action_search, composerImpl), null, false, 0, 0, composerImpl,
                        0, 30);
            }
            return Unit.INSTANCE;
        }, false);
        // Draws the search_prompt string with the remaining Text arguments at 0, null or false,
        // through the same skip check as above.
        searchPromptLambda = new ComposableLambdaImpl(-1888819436, (Function2) (composer, changed) -> {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            } else {
                TextKt.Text__4IGK_g(SQLite.stringResource(R.string.search_prompt, composerImpl), null, 0L, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070);
            }
            return Unit.INSTANCE;
        }, false);
        // Draws exactly what searchPromptLambda draws, under its own key.
        searchPromptTextLambda = new ComposableLambdaImpl(1530102895, (Function2) (composer, changed) -> {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if ((((Number) changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            } else {
                TextKt.Text__4IGK_g(SQLite.stringResource(R.string.search_prompt, composerImpl), null, 0L, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070);
            }
            return Unit.INSTANCE;
        }, false);
    }

    /**
     * The key -1888819436 appears in this name with its minus sign written as an underscore.
     */
    public static Function2 getLambda$_1888819436$app_release() {
        return searchPromptLambda;
    }

    public static Function2 getLambda$1530102895$app_release() {
        return searchPromptTextLambda;
    }

    public static Function2 getLambda$195706917$app_release() {
        return actionSearchTitleLambda;
    }
}
