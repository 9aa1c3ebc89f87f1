package org.valnoria.mobile.ui.compose

/**
 * Width class of the window a screen lays itself out for: COMPACT for a phone held upright, EXPANDED for anything wider.
 */
enum class WindowSize {
    COMPACT,
    EXPANDED,
}
