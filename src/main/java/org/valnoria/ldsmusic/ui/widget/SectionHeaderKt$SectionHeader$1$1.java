/*
 * Draws a section title as full-width body-large text with padding values 16 and 12, skipping the
 * work when Compose reports its inputs unchanged.
 */
package org.valnoria.ldsmusic.ui.widget;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.ui.theme.AppTheme;

final class SectionHeaderKt$SectionHeader$1$1 implements Function2 {
    final String title;
    final Modifier modifier;

    public SectionHeaderKt$SectionHeader$1$1(String str) {
        // The modifier is always the companion, so the text starts from an empty chain.
        Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
        this.title = str;
        this.modifier = companion;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        // Skips only when the low two bits of the flags equal 2 and the composer allows skipping;
        // e.g. 6 & 3 = 2 skips, while 7 & 3 = 3 draws again.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String str = this.title;
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(this.modifier, 1.0f);
            TextKt.Text__4IGK_g(str, OffsetKt.padding_VpY3zN4(fillMaxWidth, 16, 12), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.getTypography(composer).bodyLarge, composer, 0, 0, 65532);
        }
        return Unit.INSTANCE;
    }
}
