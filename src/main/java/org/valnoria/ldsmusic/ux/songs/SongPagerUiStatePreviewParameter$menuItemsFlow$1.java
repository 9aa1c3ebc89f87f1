/*
 * Supplies the fixed label "Item 1" as a two-argument function taking a composer and change flags.
 * The flags are read but ignored, and the single shared INSTANCE serves every caller.
 */
package org.valnoria.ldsmusic.ux.songs;

import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function2;

final class SongPagerUiStatePreviewParameter$menuItemsFlow$1 implements Function2 {
    public static final SongPagerUiStatePreviewParameter$menuItemsFlow$1 INSTANCE = new SongPagerUiStatePreviewParameter$menuItemsFlow$1();

    public SongPagerUiStatePreviewParameter$menuItemsFlow$1() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        ((Number) changed).intValue();
        // The group is opened and closed with nothing inside, so each call leaves the composer's
        // group nesting balanced.
        $composer.startReplaceGroup(-2048154810);
        $composer.endReplaceGroup();
        return "Item 1";
    }
}
