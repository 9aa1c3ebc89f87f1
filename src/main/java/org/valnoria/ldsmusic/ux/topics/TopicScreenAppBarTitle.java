/*
 * Draws the topic screen's app bar title as a composable lambda that takes a composer and change
 * flags. It reads the navigation_tab_topics string through SQLite.stringResource and passes it to
 * PdfPageKt.AppBarTitle_b6BnsTs with the remaining arguments fixed as shown.
 */
package org.valnoria.ldsmusic.ux.topics;

import androidx.compose.runtime.ComposerImpl;
import androidx.sqlite.SQLite;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.R;
import org.valnoria.pdf.PdfPageKt;

final class TopicScreenAppBarTitle implements Function2 {
    public static final TopicScreenAppBarTitle INSTANCE = new TopicScreenAppBarTitle();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl = (ComposerImpl) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of the flags equal 2 and the composer is
        // skipping: flags 2 or 6 give 2 and keep the earlier output, while 3 gives 3 and draws
        // again.
        if ((intValue & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            PdfPageKt.AppBarTitle_b6BnsTs(SQLite.stringResource(R.string.navigation_tab_topics, composerImpl), null, false, 0, 0, composerImpl, 0, 30);
        }
        return Unit.INSTANCE;
    }

    public TopicScreenAppBarTitle() {
    }
}
