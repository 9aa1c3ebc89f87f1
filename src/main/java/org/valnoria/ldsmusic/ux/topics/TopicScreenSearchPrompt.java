/*
 * Shows the topic screen's search prompt as a composable lambda. It reads the topic_search_prompt
 * string through SQLite.stringResource and renders it with TextKt.Text__4IGK_g, with every other
 * text parameter held at the fixed values shown.
 */
package org.valnoria.ldsmusic.ux.topics;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.sqlite.SQLite;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.R;

final class TopicScreenSearchPrompt implements Function2 {
    public static final TopicScreenSearchPrompt INSTANCE = new TopicScreenSearchPrompt();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl = (ComposerImpl) obj;
        int intValue = ((Number) obj2).intValue();
        // The string is looked up only on the drawing path, so a skipped call (low flag bits equal
        // to 2 while the composer is skipping) does no resource lookup at all.
        if ((intValue & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            TextKt.Text__4IGK_g(SQLite.stringResource(R.string.topic_search_prompt, composerImpl), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    public TopicScreenSearchPrompt() {
    }
}
