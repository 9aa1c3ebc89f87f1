/*
 * Has no fields or methods besides the stability constant; instances carry no state.
 */
package org.valnoria.ldsmusic;

public final class InternalIntents {
    public static final int $stable = 0;
}
