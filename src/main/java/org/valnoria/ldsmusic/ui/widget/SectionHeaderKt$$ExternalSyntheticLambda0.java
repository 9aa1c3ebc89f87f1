/*
 * Packs twenty-five composable re-invocations into one Function2. The constructor stores two
 * captured objects, an int flags word and a branch id. invoke switches on that id to call the
 * matching screen, section or widget function with those objects and the ComposerImpl it receives.
 * Ids 0 through 23 each map to one target, and the default branch serves the Setting header built
 * by the three-argument constructor. Most branches pass f$2 with bit 0 set as the changed-flags
 * word, while seven pass a plain 1 and hand f$2 on as a trailing defaults argument.
 */
package org.valnoria.ldsmusic.ui.widget;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.navigation.NavController;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.ui.widget.chip.ChipItem;
import org.valnoria.ldsmusic.ux.catalogs.CatalogsScreenKt;
import org.valnoria.ldsmusic.ux.catalogs.CatalogsUiState;
import org.valnoria.ldsmusic.ux.catalogs.items.CatalogItemsScreenKt;
import org.valnoria.ldsmusic.ux.catalogs.items.CatalogItemsUiState;
import org.valnoria.ldsmusic.ux.language.LanguageScreenKt;
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsScreenKt;
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsUiState;
import org.valnoria.ldsmusic.ux.playlist.songs.add.AddSongsToPlaylistScreenKt;
import org.valnoria.ldsmusic.ux.playlist.songs.add.AddSongsToPlaylistUiState;
import org.valnoria.ldsmusic.ux.playlist.songs.add.search.AddSongsToPlaylistSearchScreenKt;
import org.valnoria.ldsmusic.ux.playlist.songs.add.search.AddSongsToPlaylistSearchUiState;
import org.valnoria.ldsmusic.ux.search.results.SearchResultScreenKt;
import org.valnoria.ldsmusic.ux.search.results.SearchResultUiState;
import org.valnoria.ldsmusic.ux.settings.SettingsUiState;
import org.valnoria.ldsmusic.ux.settings.appinfo.AppDevInfoScreenKt;
import org.valnoria.ldsmusic.ux.settings.appinfo.AppDevInfoUiState;
import org.valnoria.ldsmusic.ux.settings.fonts.FontsScreenKt;
import org.valnoria.ldsmusic.ux.settings.fonts.FontsScreenUiState;
import org.valnoria.ldsmusic.ux.settings.remoteconfig.RemoteConfigScreenKt;
import org.valnoria.ldsmusic.ux.settings.remoteconfig.RemoteConfigUiState;
import org.valnoria.ldsmusic.ux.settings.section.DeveloperSectionKt;
import org.valnoria.ldsmusic.ux.songlist.SongListScreenKt;
import org.valnoria.ldsmusic.ux.songlist.SongListUiState;
import org.valnoria.ldsmusic.ux.songs.SongPagerModalBottomSheetKt;
import org.valnoria.ldsmusic.ux.songs.SongPagerModalBottomSheetUiState;
import org.valnoria.ldsmusic.ux.songs.SongPagerScreenKt;
import org.valnoria.ldsmusic.ux.songs.SongPagerUiState;
import org.valnoria.ldsmusic.ux.songs.song.SongScreenKt;
import org.valnoria.ldsmusic.ux.songs.song.SongUiState;
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicScreenKt;
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicUiState;
import org.valnoria.media.ux.mediaplayer.AnchoredMediaPlayerUiState;
import org.valnoria.mobile.ext.KtorExtKt;
import org.valnoria.mobile.ui.compose.material3.language.LanguageSelectionUiState;
import org.valnoria.mobile.ui.compose.material3.setting.Setting;

/** Shared restart lambda for several composables; {@code $r8$classId} selects which one is re-invoked. */
public final class SectionHeaderKt$$ExternalSyntheticLambda0 implements Function2 {
    /**
     * Branch selector read once per invoke; values 0 to 23 pick a case label, and 24 (set by the
     * Setting constructor) or any other value falls to the default.
     */
    public final int $r8$classId;
    /**
     * First captured object. It is usually the UI state the target receives first, but it is the
     * chip category receiver in case 1, the callback in case 21 and the title string in the
     * default branch.
     */
    public final Object f$0;
    /**
     * Second captured object: a modifier, navigation controller, callback, scroll state, list, map
     * or Setting, depending on the branch; each branch casts it without a check.
     */
    public final Object f$1;
    /**
     * Flags word. In most branches it becomes the changed flags after bit 0 is set, but in cases
     * 2, 6, 7, 8, 10, 11 and 12 it is forwarded unchanged as the final defaults argument.
     */
    public final int f$2;

    /**
     * Stores the arguments as given. classId must be 0 to 23 to reach a dedicated branch, and
     * first and second must have the types that branch casts them to, or invoke throws
     * ClassCastException.
     */
    public SectionHeaderKt$$ExternalSyntheticLambda0(Object first, Object second, int flags, int classId) {
        $r8$classId = classId;
        f$0 = first;
        f$1 = second;
        f$2 = flags;
    }

    /**
     * Accepts an extra int ahead of flags; f$2 takes the flags argument and the id comes from the
     * last argument, as in the four-argument form.
     */
    public SectionHeaderKt$$ExternalSyntheticLambda0(Object first, Object second, int ignored, int flags, int classId) {
        $r8$classId = classId;
        f$0 = first;
        f$1 = second;
        f$2 = flags;
    }

    /**
     * Fixes the id at 24, which no case label matches, so invoke reaches the default branch; the
     * setting goes into f$1 and the title into f$0, the order that branch reads them back in.
     */
    public SectionHeaderKt$$ExternalSyntheticLambda0(Setting setting, String title, int flags) {
        $r8$classId = 24;
        f$1 = setting;
        f$0 = title;
        f$2 = flags;
    }

    /**
     * Treats the first argument as the ComposerImpl to recompose into; only that argument is read,
     * and every branch returns Unit.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        int classId = $r8$classId;
        // A first argument of any other type makes this cast throw ClassCastException before any
        // branch runs.
        ComposerImpl composer = (ComposerImpl) first;
        switch (classId) {
            case 0:
                {
                    // Setting bit 0 before normalising tells the target to run rather than skip,
                    // which is the point of re-invoking it; e.g. stored flags 6 go in as 7, and 0
                    // as 1.
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f$2 | 1);
                    // The cast requires f$1 to be the Modifier companion itself, so this id can
                    // only carry the default modifier.
                    SectionHeaderKt.SectionHeader((String) f$0, (Modifier$Companion) f$1, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Here the target is a member of the stored chip category, called on f$0 with
                    // f$1 as its callback.
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f$2 | 1);
                    ((ChipItem.Category) f$0).ShowListItem((Function0) f$1, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Only bit 0 is passed as the changed word, and f$2 travels separately as the
                    // defaults argument; e.g. stored 2 reaches the fifth parameter as 2 while the
                    // changed word is built from 1.
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1);
                    Modifier modifier = (Modifier) f$1;
                    int defaults = f$2;
                    CatalogsScreenKt.CatalogItems((CatalogsUiState) f$0, modifier, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f$2 | 1);
                    CatalogsScreenKt.CatalogsContent((CatalogsUiState) f$0, (NavController) f$1, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f$2 | 1);
                    CatalogItemsScreenKt.CatalogItemsScaffold((CatalogItemsUiState) f$0, (NavController) f$1, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f$2 | 1);
                    LanguageScreenKt.LanguageContent((LanguageSelectionUiState) f$0, (Function0) f$1, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // Same constant-1 shape as case 2, with a callback in place of the modifier.
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1);
                    Function0 function = (Function0) f$1;
                    int defaults = f$2;
                    PlaylistSongsScreenKt.PlaylistSongsContent((PlaylistSongsUiState) f$0, function, composer,
                            updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1);
                    Function0 function = (Function0) f$1;
                    int defaults = f$2;
                    AddSongsToPlaylistScreenKt.AddSongsToPlaylistScreenContent((AddSongsToPlaylistUiState) f$0,
                            function, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1);
                    Function0 function = (Function0) f$1;
                    int defaults = f$2;
                    AddSongsToPlaylistSearchScreenKt.AddSongsToPlaylistSearchScreenContent((AddSongsToPlaylistSearchUiState) f$0,
                            function, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f$2 | 1);
                    SearchResultScreenKt.SearchResultScaffold((SearchResultUiState) f$0, (Function0) f$1, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    // Cases 10 to 12 repeat that shape, each pairing its UI state with a callback.
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1);
                    Function0 function = (Function0) f$1;
                    int defaults = f$2;
                    AppDevInfoScreenKt.AppDevInfoContent((AppDevInfoUiState) f$0, function, composer, updateChangedFlags,
                            defaults);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1);
                    Function0 function = (Function0) f$1;
                    int defaults = f$2;
                    FontsScreenKt.FontsContent((FontsScreenUiState) f$0, function, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1);
                    Function0 function = (Function0) f$1;
                    int defaults = f$2;
                    RemoteConfigScreenKt.RemoteConfigContent((RemoteConfigUiState) f$0, function, composer,
                            updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f$2 | 1);
                    DeveloperSectionKt.DeveloperSection((SettingsUiState) f$0, (SnackbarHostState) f$1, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f$2 | 1);
                    // Landscape here and portrait in case 16 differ in scroll state type: a
                    // LazyGridState here, a LazyListState there, so the stored state must match
                    // the id.
                    SongListScreenKt.LandscapeView((SongListUiState) f$0, (LazyGridState) f$1, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f$2 | 1);
                    SongListScreenKt.SongListScaffold((SongListUiState) f$0, (NavController) f$1, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f$2 | 1);
                    SongListScreenKt.PortraitView((SongListUiState) f$0, (LazyListState) f$1, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f$2 | 1);
                    SongPagerModalBottomSheetKt.SongPagerModalBottomSheet((SongPagerModalBottomSheetUiState) f$0,
                            (Function0) f$1, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f$2 | 1);
                    SongPagerScreenKt.SongPagerScaffold((SongPagerUiState) f$0, (NavController) f$1, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f$2 | 1);
                    // The list goes through as a raw List; its element type is not checked at this
                    // point.
                    SongScreenKt.TopicChipRow((SongUiState) f$0, (List) f$1, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f$2 | 1);
                    SongsByTopicScreenKt.TopicSongsScaffold((SongsByTopicUiState) f$0, (Function0) f$1, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f$2 | 1);
                    // Argument order is reversed relative to most branches: the callback sits in
                    // f$0 and the list in f$1.
                    KtorExtKt.TopBar((Function0) f$0, (List) f$1, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f$2 | 1);
                    KtorExtKt.PlayerControlProgress((AnchoredMediaPlayerUiState) f$0, (Modifier) f$1, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f$2 | 1);
                    // The cast to EmptyMap means only an EmptyMap can be stored in f$1 for this
                    // id.
                    KtorExtKt.LanguageSelectionContent((LanguageSelectionUiState) f$0, (EmptyMap) f$1, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Reached for id 24 and any unmatched id; it reads the title from f$0 and calls Header
            // on the Setting in f$1.
            default:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(f$2 | 1);
                    ((Setting) f$1).Header((String) f$0, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
