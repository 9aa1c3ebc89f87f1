/*
 * Composable text labels for the sign-in screens. There are three shared instances, with ids 0, 1
 * and 2, and each one resolves a different string resource through SQLite.stringResource and shows
 * it with Text. Every branch returns early when the changed flags, masked with 11, equal 2 and the
 * composer is skipping. In that case the label is not redrawn.
 */
package org.valnoria.ldsaccount.ux.okta.screens;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.sqlite.SQLite;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.R;

public final class ComposableSingletons$SignInMfaTotpScreenKt$lambda_1$1 implements Function2 {
    /**
     * The shared instance for id 0 shows the enter-code label.
     */
    public static final ComposableSingletons$SignInMfaTotpScreenKt$lambda_1$1 INSTANCE = new ComposableSingletons$SignInMfaTotpScreenKt$lambda_1$1(0);
    /**
     * The shared instance for id 1 shows the username label.
     */
    public static final ComposableSingletons$SignInMfaTotpScreenKt$lambda_1$1 INSTANCE$1 = new ComposableSingletons$SignInMfaTotpScreenKt$lambda_1$1(1);
    /**
     * The shared instance for id 2 shows the password label. Any id other than 0 or 1 also reaches
     * this branch.
     */
    public static final ComposableSingletons$SignInMfaTotpScreenKt$lambda_1$1 INSTANCE$2 = new ComposableSingletons$SignInMfaTotpScreenKt$lambda_1$1(2);
    /**
     * Set once in the constructor and read by invoke to choose which label to show.
     */
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ ComposableSingletons$SignInMfaTotpScreenKt$lambda_1$1(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                ComposerImpl composer = (ComposerImpl) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    ComposerImpl composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Only the resolved string and the composer are given meaningful values here; the
                // other arguments are zeros and nulls. The enter-code text is looked up again on
                // each call that is not skipped.
                TextKt.Text__4IGK_g(SQLite.stringResource(R.string.signin_enter_code, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            case 1:
                ComposerImpl composer2 = (ComposerImpl) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    ComposerImpl composerImpl2 = composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The string is resolved through the same composer, so a resource lookup happens
                // on each non-skipped recomposition.
                TextKt.Text__4IGK_g(SQLite.stringResource(R.string.signin_username, composer2), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                return Unit.INSTANCE;
            default:
                ComposerImpl composer3 = (ComposerImpl) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    ComposerImpl composerImpl3 = composer3;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The default case also covers ids outside 0 to 2, and all of them show the
                // password label.
                TextKt.Text__4IGK_g(SQLite.stringResource(R.string.signin_password, composer3), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                return Unit.INSTANCE;
        }
    }
}
