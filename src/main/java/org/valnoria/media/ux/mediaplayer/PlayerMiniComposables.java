/*
 * Exposes one static wrapper around PlayerFullLambda.INSTANCE_5, whose default branch draws the
 * close icon.
 */
package org.valnoria.media.ux.mediaplayer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PlayerMiniComposables {
    public static final ComposableLambdaImpl miniLambda1 = new ComposableLambdaImpl(-1224462826, PlayerFullLambda.INSTANCE_5, false);
}
