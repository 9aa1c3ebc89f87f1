/*
 * Draws the search icon for the songs-by-topic screen as a composable lambda. Unlike the topic
 * screen's icon, it takes its vector from URLUtilsKt.getSearch() and gives it the action_search
 * string as its content description.
 */
package org.valnoria.ldsmusic.ux.topics.songs;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.sqlite.SQLite;

import io.ktor.http.URLUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.R;

final class SongsByTopicSearchIcon implements Function2 {
    public static final SongsByTopicSearchIcon INSTANCE = new SongsByTopicSearchIcon();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl = (ComposerImpl) obj;
        int intValue = ((Number) obj2).intValue();
        // Flags with low bits equal to 2, such as 2 or 6, let a skipping composer keep the earlier
        // icon; otherwise both the icon and its description string are produced again.
        if ((intValue & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            IconKt.Icon_ww6aTOc(URLUtilsKt.getSearch(), SQLite.stringResource(R.string.action_search, composerImpl), null, 0L, composerImpl, 0, 12);
        }
        return Unit.INSTANCE;
    }

    public SongsByTopicSearchIcon() {
    }
}
