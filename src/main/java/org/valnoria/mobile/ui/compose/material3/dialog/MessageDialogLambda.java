/*
 * Captures all arguments of one MessageDialog call so invoke can replay
 * DurationKt.MessageDialog_aqv2aB4 with whatever composer it is handed. Since every field is
 * final, each replay passes the same dismiss handler, title and texts, icon, confirm and dismiss
 * slots and handlers, and elevation.
 */
package org.valnoria.mobile.ui.compose.material3.dialog;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.time.DurationKt;

public final class MessageDialogLambda implements Function2 {
    public final Function0 $confirmButtonAction;
    public final Function2 $confirmButtonContent;
    public final String $confirmButtonLabel;
    public final Function2 $dialogIcon;
    public final Function2 $dismissButtonContent;
    public final Function0 $dismissButtonOnClick;
    public final Function0 $dismissRequest;
    public final String $dismissText;
    /**
     * A plain float passed on as is; no unit conversion happens here.
     */
    public final float $elevation;
    public final String $title;

    public MessageDialogLambda(Function0 dismissRequest, String title, String dismissText, Function2 dialogIcon, String confirmButtonLabel, Function2 confirmButtonContent, Function0 confirmButtonAction, Function2 dismissButtonContent, Function0 dismissButtonOnClick, float elevation, int changed) {
        this.$dismissRequest = dismissRequest;
        this.$title = title;
        this.$dismissText = dismissText;
        this.$dialogIcon = dialogIcon;
        this.$confirmButtonLabel = confirmButtonLabel;
        this.$confirmButtonContent = confirmButtonContent;
        this.$confirmButtonAction = confirmButtonAction;
        this.$dismissButtonContent = dismissButtonContent;
        this.$dismissButtonOnClick = dismissButtonOnClick;
        this.$elevation = elevation;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        ((Number) changed).intValue();
        // The flags handed on come from updateChangedFlags(1) alone, so they are identical on
        // every replay; arguments follow the constructor's order, with elevation last before the
        // composer.
        DurationKt.MessageDialog_aqv2aB4(this.$dismissRequest, this.$title, this.$dismissText, this.$dialogIcon, this.$confirmButtonLabel, this.$confirmButtonContent, this.$confirmButtonAction, this.$dismissButtonContent, this.$dismissButtonOnClick, this.$elevation, $composer, AnchoredGroupPath.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
