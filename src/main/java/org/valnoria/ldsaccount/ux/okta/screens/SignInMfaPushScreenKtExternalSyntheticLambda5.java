/*
 * Stores an int and a String and exposes them as a two-argument function that Compose invokes to
 * redraw either an instruction step or a playlist description. The kind chosen at construction
 * decides how the int is used: as the step number for kind 0, or as the base of the change flags
 * for the playlist description otherwise.
 */
package org.valnoria.ldsaccount.ux.okta.screens;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistDescriptionKt;

public final class SignInMfaPushScreenKtExternalSyntheticLambda5 implements Function2 {
    // 0 recomposes an instruction step, any other value a playlist description
    public final int kind;
    public final int number;
    public final String text;

    /**
     * Always sets kind 0, so this instance redraws an InstructionStep with number as its step
     * number.
     */
    public SignInMfaPushScreenKtExternalSyntheticLambda5(int number, String text, int changed) {
        this.kind = 0;
        this.number = number;
        this.text = text;
    }

    /**
     * Parameter order differs from the step constructor, with text first; any kind other than 0
     * gives a playlist description.
     */
    public SignInMfaPushScreenKtExternalSyntheticLambda5(String text, int number, int kind) {
        this.kind = kind;
        this.text = text;
        this.number = number;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        switch (kind) {
            case 0:
                CloseableKt.InstructionStep(number, text, composerImpl, AnchoredGroupPath.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 1:
                // Setting the lowest bit before updating the flags means a number of 4 becomes 5.
                PlaylistDescriptionKt.PlaylistDescription(text, composerImpl, AnchoredGroupPath.updateChangedFlags(number | 1));
                return Unit.INSTANCE;
            // Same call as kind 1, so every nonzero kind draws the description.
            default:
                PlaylistDescriptionKt.PlaylistDescription(text, composerImpl, AnchoredGroupPath.updateChangedFlags(number | 1));
                return Unit.INSTANCE;
        }
    }
}
