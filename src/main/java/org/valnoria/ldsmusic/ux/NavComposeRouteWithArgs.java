/*
 * Abstract subclass of NavComposeRoute that adds no members and reuses the parent's $stable value.
 */
package org.valnoria.ldsmusic.ux;

import org.valnoria.mobile.ui.compose.navigation.NavComposeRoute;

public abstract class NavComposeRouteWithArgs extends NavComposeRoute {
    public static final int $stable = NavComposeRoute.$stable;
}
