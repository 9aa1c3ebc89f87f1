package org.valnoria.mobile.ui.compose.navigation

import android.content.Context
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.navigation.NavController
import androidx.work.WorkerFactory
import kotlin.jvm.functions.Function2
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.mobile.navigation.NavigationAction
import org.valnoria.mobile.ui.compose.navigation.`HandleNavigationKt$$ExternalSyntheticLambda0`
import org.valnoria.mobile.ui.compose.navigation.`HandleNavigationKt$HandleNavigation$2$1`

public fun HandleNavigation(
    viewModel: BaseViewModel,
    navController: NavController?,
    composer: ComposerImpl,
    changed: Int
) {
    composer.startRestartGroup(-752507314)
    var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(viewModel)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(navController)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Without a NavController there is nothing to navigate. The restart group must still be
        // closed exactly once before returning early, which is why this path ends it and registers
        // its own restart block.
        if (navController == null) {
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = `HandleNavigationKt$$ExternalSyntheticLambda0`(viewModel, navController, changed, 0)
            }
            return
        }
        val action = WorkerFactory.collectAsStateWithLifecycle(viewModel.navigationActionFlow, composer, 0).value as NavigationAction?
        val context = composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
        composer.startReplaceGroup(-1224400529)
        // The effect lambda is recreated whenever any captured input changes. The launched effect
        // itself is keyed on the action, so each new action restarts it.
        val invalid = composer.changedInstance(action) or composer.changedInstance(context) or
            composer.changedInstance(navController) or composer.changedInstance(viewModel)
        var effect = composer.rememberedValue()
        if (invalid || effect === `Composer$Companion`.Empty) {
            effect = `HandleNavigationKt$HandleNavigation$2$1`(action, context, navController, viewModel, null)
            composer.updateRememberedValue(effect)
        }
        val effect1 = effect as Function2<*, *, *>
        composer.end(false)
        AnchoredGroupPath.LaunchedEffect(composer, action, effect1)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = `HandleNavigationKt$$ExternalSyntheticLambda0`(viewModel, navController, changed, 1)
    }
}
