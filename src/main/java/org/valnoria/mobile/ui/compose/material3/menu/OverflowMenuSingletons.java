/*
 * Builds four composable lambda wrappers around OverflowMenuLambda instances, each with a fixed
 * key, when the class loads; two are exposed through static fields for reuse.
 */
package org.valnoria.mobile.ui.compose.material3.menu;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class OverflowMenuSingletons {
    public static final ComposableLambdaImpl lambda$480718680 = new ComposableLambdaImpl(480718680, OverflowMenuLambda.INSTANCE, false);
    public static final ComposableLambdaImpl _lambda$_1944323863 = new ComposableLambdaImpl(-1944323863, OverflowMenuLambda.INSTANCE2, false);

    static {
        // These two lambdas are created but never stored
        new ComposableLambdaImpl(-176679764, OverflowMenuLambda.INSTANCE1, false);
        new ComposableLambdaImpl(920908515, OverflowMenuLambda.INSTANCE3, false);
    }
}
