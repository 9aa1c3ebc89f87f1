/*
 * Another marker annotation without elements, likewise retained so it can be read through
 * reflection at run time.
 */
package org.valnoria.ldsmusic.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PreviewPhoneOrientations {
}
