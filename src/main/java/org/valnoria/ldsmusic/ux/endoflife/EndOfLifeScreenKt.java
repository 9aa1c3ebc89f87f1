package org.valnoria.ldsmusic.ux.endoflife;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import org.valnoria.ldsmusic.ui.SharedRowKt$$ExternalSyntheticLambda0;

public final class EndOfLifeScreenKt {
   public static final void EndOfLifeScreen(int changed, ComposerImpl composer) {
      composer.startRestartGroup(1277648970);
      // The screen draws when changed is nonzero or the composer is not skipping. Otherwise the
      // group's previous output is reused.
      if (changed != 0 || !composer.getSkipping()) {
         FillElement modifier = SizeKt.FillWholeMaxSize;
         SurfaceKt.Surface_T9BRK9s(modifier, null, 0L, 0L, 0.0F, 0.0F,
               ComposableSingletons$EndOfLifeScreenKt.getLambda$_2102994523$app_release(), composer, 12582918, 126);
      } else {
         composer.skipToGroupEnd();
      }

      // A null scope means no restart is registered for this group.
      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         // Re-run this screen on recomposition
         scope.block = new SharedRowKt$$ExternalSyntheticLambda0(changed, 17);
      }

   }
}
