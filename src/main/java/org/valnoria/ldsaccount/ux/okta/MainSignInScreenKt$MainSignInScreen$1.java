/*
 * A two-argument composable callback whose work depends on $r8$classId. With id 0 it draws a
 * full-size Surface whose content is a remembered instance of this same class built with id 1.
 * With id 1 or any other value it renders SignInNavGraph using the held NavHostController and
 * SignInViewModel. Both branches first check whether the call can be skipped, so an unchanged
 * recomposition emits nothing new.
 */
package org.valnoria.ldsaccount.ux.okta;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ThreadMap_jvmKt;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainSignInScreenKt$MainSignInScreen$1 implements Function2 {
    /**
     * Chooses the branch in invoke: 0 wraps the graph in a Surface, and every other value draws
     * the navigation graph directly.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ NavHostController $navController;
    public final /* synthetic */ SignInViewModel $viewModel;

    public /* synthetic */ MainSignInScreenKt$MainSignInScreen$1(NavHostController navHostController, SignInViewModel signInViewModel, int i) {
        this.$r8$classId = i;
        this.$navController = navHostController;
        this.$viewModel = signInViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                ComposerImpl composer = (ComposerImpl) obj;
                // The changed flags, masked with 11, equal 2 only when nothing has changed for
                // this call. If the composer is also skipping, the group is jumped over and the
                // previous output stays.
                if ((((Number) obj2).intValue() & 11) == 2) {
                    ComposerImpl composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The inner lambda is remembered under a fixed key, so the same instance survives
                // recomposition at this position. It is built with id 1, so it runs the default
                // branch and shows the navigation graph inside the Surface.
                SurfaceKt.Surface_T9BRK9s(SizeKt.FillWholeMaxSize, null, 0L, 0L, 0.0f, 0.0f, ThreadMap_jvmKt.rememberComposableLambda(-1889824877, new MainSignInScreenKt$MainSignInScreen$1(this.$navController, this.$viewModel, 1), composer), composer, 12582918, 126);
                return Unit.INSTANCE;
            default:
                ComposerImpl composerImpl2 = (ComposerImpl) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Hands the same controller and view model through, so navigation state is shared
                // with the caller that built this instance.
                SignInNavGraphKt.SignInNavGraph(this.$navController, this.$viewModel, composerImpl2, 72);
                return Unit.INSTANCE;
        }
    }
}
