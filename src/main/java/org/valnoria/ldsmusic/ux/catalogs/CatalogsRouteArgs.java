/*
 * Holds the "lang" argument key as a constant and exposes one shared INSTANCE.
 */
package org.valnoria.ldsmusic.ux.catalogs;

final class CatalogsRouteArgs {
    public static final String LANG = "lang";
    public static final CatalogsRouteArgs INSTANCE = new CatalogsRouteArgs();

    public CatalogsRouteArgs() {}
}
