/*
 * Runtime-retained marker annotation with no elements, included by PreviewMultiSizeDevices.
 */
package org.valnoria.ldsmusic.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PreviewPhonePortrait {
}
