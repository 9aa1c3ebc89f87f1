/*
 * Holds the "catalogId" and "lang" argument keys as constants and exposes one shared INSTANCE.
 */
package org.valnoria.ldsmusic.ux.catalogs.items;

final class CatalogItemsRouteArgs {
    public static final String CATALOG_ID = "catalogId";
    public static final String LANG = "lang";
    public static final CatalogItemsRouteArgs INSTANCE = new CatalogItemsRouteArgs();

    public CatalogItemsRouteArgs() {}
}
