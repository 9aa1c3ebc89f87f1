package org.valnoria.ldsmusic.inject;

import dagger.hilt.migration.AliasOf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;
import javax.inject.Singleton;

/**
 * One instance for the whole application: the singleton component's scope under the name the
 * app module uses.
 */
@Scope
@AliasOf(Singleton.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScoped {
}
