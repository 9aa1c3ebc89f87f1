/*
 * Bundles the light, dark and multi-size preview markers as meta-annotations of one
 * runtime-retained annotation.
 */
package org.valnoria.ldsmusic.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@PreviewLightDevices
@PreviewDarkDevices
@PreviewMultiSizeDevices
public @interface PreviewAll {
}
