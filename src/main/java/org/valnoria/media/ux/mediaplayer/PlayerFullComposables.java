/*
 * Wraps five shared PlayerFullLambda instances, ids 0 to 4, in static ComposableLambdaImpl
 * objects, each built with its own fixed integer key. fullLambda1, fullLambda2 and fullLambda4
 * draw the same minimize arrow icon, fullLambda3 draws the delete text, and fullLambda5 draws
 * nothing.
 */
package org.valnoria.media.ux.mediaplayer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PlayerFullComposables {
    public static final ComposableLambdaImpl fullLambda1 = new ComposableLambdaImpl(-1159189938, PlayerFullLambda.INSTANCE, false);
    public static final ComposableLambdaImpl fullLambda2 = new ComposableLambdaImpl(922197106, PlayerFullLambda.INSTANCE_1, false);
    public static final ComposableLambdaImpl fullLambda3 = new ComposableLambdaImpl(-803988348, PlayerFullLambda.INSTANCE_2, false);
    public static final ComposableLambdaImpl fullLambda4 = new ComposableLambdaImpl(-1043162047, PlayerFullLambda.INSTANCE_3, false);
    public static final ComposableLambdaImpl fullLambda5 = new ComposableLambdaImpl(-820335722, PlayerFullLambda.INSTANCE_4, false);
}
