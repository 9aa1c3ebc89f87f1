/*
 * A stateless composable lambda that renders AppDevInfoContent with a UI state built from two
 * MutableStateFlows that hold null, so no view model is needed.
 */
package org.valnoria.ldsmusic.ux.settings.appinfo;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlowKt;

final class AppDevInfoContentPreviewLambda implements Function2 {
    public static final AppDevInfoContentPreviewLambda INSTANCE = new AppDevInfoContentPreviewLambda();

    @Override
    public final Object invoke(Object composer, Object integer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // When the low two bits equal 2 and the composer is skipping, the previous output is
        // reused.
        if ((((Number) integer).intValue() & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The trailing 0 and 2 are the changed and default masks. The value 2 sets the bit for
            // the second parameter, marking the passed null as defaulted.
            AppDevInfoScreenKt.AppDevInfoContent(new AppDevInfoUiState(StateFlowKt.MutableStateFlow(null), StateFlowKt.MutableStateFlow(null)), null, composerImpl, 0, 2);
        }
        return Unit.INSTANCE;
    }

    public AppDevInfoContentPreviewLambda() {}
}
