/*
 * Positions a player sheet can rest in, from closed to expanded.
 */
package org.valnoria.mobile.media.ui;

public enum PlayerValue {
    Closed,
    Open,
    Expanded
}
