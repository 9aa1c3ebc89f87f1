/*
 * Holds one composable lambda that draws the remote-config screen's app bar title, built once when
 * the class loads and handed out through a getter so every composition reuses the same instance.
 */
package org.valnoria.ldsmusic.ux.settings.remoteconfig;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.pdf.PdfPageKt;

public final class ComposableSingletons$RemoteConfigScreenKt {
	public static final ComposableSingletons$RemoteConfigScreenKt INSTANCE = new ComposableSingletons$RemoteConfigScreenKt();
	private static Function2 _lambda$_934336966 = new ComposableLambdaImpl(-934336966, new Function2<Composer, Integer, Unit>() {
		@Override
		public final Unit invoke(Composer composer, Integer changed) {
			ComposerImpl composerImpl = (ComposerImpl) composer;
			// Skips only when the low two bits of changed equal 2 and the composer is skipping:
			// changed=2 skips, while changed=3 or 0 falls through and redraws.
			if ((changed & 3) == 2 && composerImpl.getSkipping()) {
				composerImpl.skipToGroupEnd();
			} else {
				// Draws the fixed title text, passing the remaining arguments through as given.
				PdfPageKt.AppBarTitle_b6BnsTs("Remote Config Values", null, false, 0, 0, composerImpl, 6, 30);
			}
			return Unit.INSTANCE;
		}
	}, false);

	/**
	 * Returns the same static lambda on every call, never a new one.
	 */
	public static Function2 getLambda$_934336966$app_release() {
		return _lambda$_934336966;
	}
}
