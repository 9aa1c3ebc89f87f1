/*
 * Keeps one ComposableLambdaImpl that wraps the shared title lambda. It is built once at class
 * initialization and handed out by the getter, so every caller reuses the same Function2.
 */
package org.valnoria.ldsmusic.ux.language;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$LanguageScreenKt {
   public static final ComposableSingletons$LanguageScreenKt INSTANCE = new ComposableSingletons$LanguageScreenKt();

   private static Function2 lambda$1920057329 = new ComposableLambdaImpl(1920057329, ComposableSingletons$LanguageScreenKt$lambda$1920057329$1.INSTANCE, false);

   public static Function2 getLambda$1920057329$app_release() {
      return lambda$1920057329;
   }
}
