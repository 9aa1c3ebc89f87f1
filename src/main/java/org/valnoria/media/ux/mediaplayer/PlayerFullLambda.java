/*
 * Supplies the small composable bodies used by the player wrappers from one class, picking the
 * body by the classId given at construction. Each invoke call takes a ComposerImpl and a Number
 * holding change flags, then either emits its content or tells the composer to skip the group. Ids
 * 0, 1 and 3 emit the same keyboard-arrow-down icon described by the minimize_player string, and
 * id 2 emits text from the delete string. Id 4 emits nothing, and every other id, including 5,
 * emits the close icon described by the close string. The six static instances are shared and hold
 * no per-call state.
 */
package org.valnoria.media.ux.mediaplayer;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.sqlite.SQLite;

import com.google.common.math.LongMath;

import dagger.hilt.EntryPoints;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.R;

public final class PlayerFullLambda implements Function2 {
    public static final PlayerFullLambda INSTANCE_2 = new PlayerFullLambda(2);
    public static final PlayerFullLambda INSTANCE_5 = new PlayerFullLambda(5);
    /**
     * Instances are created once and reused; INSTANCE_5 is the one wrapped by
     * PlayerMiniComposables.miniLambda1.
     */
    public static final PlayerFullLambda INSTANCE = new PlayerFullLambda(0);
    public static final PlayerFullLambda INSTANCE_1 = new PlayerFullLambda(1);
    public static final PlayerFullLambda INSTANCE_3 = new PlayerFullLambda(3);
    public static final PlayerFullLambda INSTANCE_4 = new PlayerFullLambda(4);

    // Selects which composable body this shared lambda class runs
    public final int classId;

    public PlayerFullLambda(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit;
        switch (this.classId) {
            case 0:
                ComposerImpl composer = (ComposerImpl) p1;
                // The second argument must be a Number; its int value carries the flags tested
                // next.
                int intValue = ((Number) p2).intValue();
                // Content is emitted unless the low two flag bits equal 2 and the composer is
                // skipping. For flags 2 while skipping, 2&3 = 2, so the group is skipped. For
                // flags 3, 3&3 = 3, so the icon is emitted.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // The string lookup takes the composer, so it runs inside composition on each
                    // pass that is not skipped.
                    IconKt.Icon_ww6aTOc(EntryPoints.getKeyboardArrowDown(), SQLite.stringResource(R.string.minimize_player, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                unit = Unit.INSTANCE;
                return unit;
            case 1:
                ComposerImpl composer2 = (ComposerImpl) p1;
                int intValue2 = ((Number) p2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    IconKt.Icon_ww6aTOc(EntryPoints.getKeyboardArrowDown(), SQLite.stringResource(R.string.minimize_player, composer2), null, 0L, composer2, 0, 12);
                } else {
                    composer2.skipToGroupEnd();
                }
                unit = Unit.INSTANCE;
                return unit;
            case 2:
                ComposerImpl composer3 = (ComposerImpl) p1;
                int intValue3 = ((Number) p2).intValue();
                if ((intValue3 & 3) != 2 || !composer3.getSkipping()) {
                    // Unlike the icon branches, this one emits Text with the delete string and no
                    // icon.
                    TextKt.Text__4IGK_g(SQLite.stringResource(R.string.delete, composer3), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                } else {
                    composer3.skipToGroupEnd();
                }
                unit = Unit.INSTANCE;
                return unit;
            case 3:
                ComposerImpl composer4 = (ComposerImpl) p1;
                int intValue4 = ((Number) p2).intValue();
                if ((intValue4 & 3) != 2 || !composer4.getSkipping()) {
                    IconKt.Icon_ww6aTOc(EntryPoints.getKeyboardArrowDown(), SQLite.stringResource(R.string.minimize_player, composer4), null, 0L, composer4, 0, 12);
                } else {
                    composer4.skipToGroupEnd();
                }
                unit = Unit.INSTANCE;
                return unit;
            case 4:
                ComposerImpl composer5 = (ComposerImpl) p1;
                int intValue5 = ((Number) p2).intValue();
                // A pass that is not skipped emits nothing here, so this branch only ends its
                // group when skipping.
                if ((intValue5 & 3) != 2 || !composer5.getSkipping()) {
                } else {
                    composer5.skipToGroupEnd();
                }
                unit = Unit.INSTANCE;
                return unit;
            default:
                ComposerImpl composer6 = (ComposerImpl) p1;
                int intValue6 = ((Number) p2).intValue();
                if ((intValue6 & 3) != 2 || !composer6.getSkipping()) {
                    // Reached by INSTANCE_5 and by any id not listed above; emits the icon from
                    // LongMath.getClose() described by the close string.
                    IconKt.Icon_ww6aTOc(LongMath.getClose(), SQLite.stringResource(R.string.close, composer6), null, 0L, composer6, 0, 12);
                } else {
                    composer6.skipToGroupEnd();
                }
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
