/*
 * Groups the phone portrait and landscape markers as meta-annotations; PreviewAll in turn includes
 * this annotation.
 */
package org.valnoria.ldsmusic.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@PreviewPhonePortrait
@PreviewPhoneLandscape
public @interface PreviewMultiSizeDevices {
}
