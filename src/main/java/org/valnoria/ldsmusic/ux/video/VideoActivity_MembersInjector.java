/*
 * Declares provider fields for the device utility, player API and player manager dependencies.
 */
package org.valnoria.ldsmusic.ux.video;

import dagger.internal.Provider;

public final class VideoActivity_MembersInjector {
    private Provider deviceUtilProvider;
    private Provider playerApiProvider;
    private Provider playerManagerProvider;
}
