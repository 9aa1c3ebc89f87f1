/*
 * Holds a NavController and SignInViewModel and exposes them as a two-argument function that
 * Compose invokes to draw one of four sign-in screens, picked by kind. On each call the composer
 * argument is cast to ComposerImpl and handed to the chosen screen function together with the
 * stored controller and view model. Every screen receives change flags from
 * updateChangedFlags(73), and every branch returns Unit.
 */
package org.valnoria.ldsaccount.ux.okta.screens;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function2;
import okhttp3.Headers$Companion;
import org.valnoria.ldsaccount.ux.okta.SignInViewModel;
import org.valnoria.mobile.ext.KtorExtKt;

public final class SignInMfaPushScreenKtExternalSyntheticLambda3 implements Function2 {
    // Selects which sign-in screen this lambda recomposes
    public final int kind;
    public final NavController navController;
    public final SignInViewModel viewModel;

    /**
     * Only kind, navController and viewModel are kept, so the same instance always redraws the
     * same screen with the same dependencies.
     */
    public SignInMfaPushScreenKtExternalSyntheticLambda3(NavController navController, SignInViewModel viewModel, int changed, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Throws ClassCastException if a caller passes a Composer that is not a ComposerImpl.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Kind 0 is the push screen, 1 the options screen, 2 the username screen, and any other
        // value falls through to the password screen.
        switch (kind) {
            case 0:
                CloseableKt.SignInMfaPushScreen(navController, viewModel, composerImpl, AnchoredGroupPath.updateChangedFlags(73));
                return Unit.INSTANCE;
            case 1:
                KtorExtKt.SignInMfaOptionsScreen(navController, viewModel, composerImpl, AnchoredGroupPath.updateChangedFlags(73));
                return Unit.INSTANCE;
            case 2:
                AutoCloseableKt.SignInUsernameScreen(navController, viewModel, composerImpl, AnchoredGroupPath.updateChangedFlags(73));
                return Unit.INSTANCE;
            default:
                Headers$Companion.SignInPasswordScreen(navController, viewModel, composerImpl, AnchoredGroupPath.updateChangedFlags(73));
                return Unit.INSTANCE;
        }
    }
}
