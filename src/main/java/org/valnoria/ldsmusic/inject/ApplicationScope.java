/*
 * Qualifier that picks out the application-wide CoroutineScope binding; retained at runtime.
 */
package org.valnoria.ldsmusic.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope {
}
