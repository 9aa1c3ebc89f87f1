package org.valnoria.ldsmusic.ui.widget;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ThreadMap_jvmKt;
import androidx.compose.ui.Modifier$Companion;

/**
 * Top-level holder for the SectionHeader composable.
 */
public final class SectionHeaderKt {
    /**
     * Draws title as a full-width Surface row. Bits 1 and 2 of changed describe title. Bits 4 and
     * 5 describe the modifier slot. Bit 0 forces a redraw.
     */
    public static final void SectionHeader(String title, Modifier$Companion modifier, ComposerImpl composer, int changed) {
        int dirty;
        composer.startRestartGroup(596848143);
        // Ask the composer about title only when the caller left its bits unknown. The result is 4
        // for changed and 2 for the same value.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The body is skipped only when title is same (2), modifier counts as same (16), bit 0 is
        // clear and the composer allows skipping. For example, changed=0 with the same title gives
        // (2|48)&19 = 18, so it skips. A changed title gives (4|48)&19 = 16, so it redraws.
        if (((dirty | 48) & 19) != 18 || !composer.getSkipping()) {
            modifier = Modifier$Companion.$$INSTANCE;
            // A null title draws nothing, but the restart group is still closed below.
            if (title != null) {
                SurfaceKt.Surface_T9BRK9s(null, null, 0L, 0L, 0.0F, 0.0F,
                        ThreadMap_jvmKt.rememberComposableLambda(500689174, new SectionHeaderKt$SectionHeader$1$1(title),
                        composer), composer, 12582912, 127);
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Register a restart only when the composer returns a scope. The stored flags are the
        // caller's changed, not dirty.
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SectionHeaderKt$$ExternalSyntheticLambda0(title, modifier, changed, 0);
        }
    }
}
