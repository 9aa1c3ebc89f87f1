/*
 * Builds StylesUpdateWorker instances from a styles update utility taken from a Dagger provider,
 * plus the context and parameters that WorkManager provides.
 */
package org.valnoria.ldsmusic.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.util.StylesUpdateUtil;

public final class StylesUpdateWorker_Factory {
    private final Provider<StylesUpdateUtil> stylesUpdateUtilProvider;

    public StylesUpdateWorker_Factory(Provider<StylesUpdateUtil> stylesUpdateUtilProvider) {
        this.stylesUpdateUtilProvider = stylesUpdateUtilProvider;
    }

    public final StylesUpdateWorker get(Context context, WorkerParameters parameters) {
        StylesUpdateUtil stylesUpdateUtil = stylesUpdateUtilProvider.get();
        // Each call fetches the utility again and creates a new worker. The constructor takes the
        // utility first, then context, then parameters.
        return new StylesUpdateWorker(stylesUpdateUtil, context, parameters);
    }
}
