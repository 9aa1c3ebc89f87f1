/*
 * Draws the topic screen's search icon as a composable lambda. It shows the vector from
 * ResultKt.getSearch() through IconKt.Icon_ww6aTOc with a null content description and returns
 * Unit.
 */
package org.valnoria.ldsmusic.ux.topics;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.ComposerImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class TopicScreenSearchIcon implements Function2 {
    public static final TopicScreenSearchIcon INSTANCE = new TopicScreenSearchIcon();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl = (ComposerImpl) obj;
        int intValue = ((Number) obj2).intValue();
        // As in the other lambdas here, flags whose low two bits are 2, for example 2 or 6, let a
        // skipping composer keep its earlier output; any other value redraws the icon.
        if ((intValue & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            IconKt.Icon_ww6aTOc(ResultKt.getSearch(), null, null, 0L, composerImpl, 48, 12);
        }
        return Unit.INSTANCE;
    }

    public TopicScreenSearchIcon() {
    }
}
