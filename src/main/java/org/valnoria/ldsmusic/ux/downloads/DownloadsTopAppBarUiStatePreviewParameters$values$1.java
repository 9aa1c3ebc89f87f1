/*
 * Singleton lambda that returns the fixed text "Overflow Menu" after opening and closing an empty
 * replace group; the changed argument is read but ignored.
 */
package org.valnoria.ldsmusic.ux.downloads;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final class DownloadsTopAppBarUiStatePreviewParameters$values$1 implements Function2 {
    public static final DownloadsTopAppBarUiStatePreviewParameters$values$1 INSTANCE = new DownloadsTopAppBarUiStatePreviewParameters$values$1();

    // supplies the overflow menu item text
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Start and end must stay paired, and nothing is emitted between them, so the group stays
        // empty.
        composer.startReplaceGroup(940127199);
        composer.endReplaceGroup();
        return "Overflow Menu";
    }

    public DownloadsTopAppBarUiStatePreviewParameters$values$1() {}
}
