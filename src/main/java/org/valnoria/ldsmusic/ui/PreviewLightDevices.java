/*
 * Runtime-retained marker annotation with no elements; PreviewAll carries it as a meta-annotation.
 */
package org.valnoria.ldsmusic.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PreviewLightDevices {
}
