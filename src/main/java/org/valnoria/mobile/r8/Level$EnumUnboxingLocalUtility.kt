/*
 * Maps an integer ordinal to a fixed string label; each function is independent, with no shared
 * state, and any unmatched ordinal yields the literal text "null".
 */
package org.valnoria.mobile.r8

import org.slf4j.event.*

object `Level$EnumUnboxingLocalUtility` {
    // Ordinal 1 gives "TLS" and 2 gives "PLAINTEXT"; 0, negatives and larger values give "null".
    fun stringValueOf(ordinal: Int): String {
        if (ordinal != 1) {
            return if (ordinal != 2) {
                "null"
            } else {
                "PLAINTEXT"
            }
        }
        return "TLS"
    }

    fun `stringValueOf$1`(ordinal: Int): String {
        if (ordinal != 1) {
            return if (ordinal != 2) {
                "null"
            } else {
                "OUTBOUND"
            }
        }
        return "INBOUND"
    }

    // Ordinals 1 to 7 map in order, from "Doctype" to "EOF"; 0 falls through to "null".
    fun `stringValueOf$3`(ordinal: Int): String {
        return when (ordinal) {
            1 -> "Doctype"
            2 -> "StartTag"
            3 -> "EndTag"
            4 -> "Comment"
            5 -> "Character"
            6 -> "XmlDecl"
            7 -> "EOF"
            else -> "null"
        }
    }
}
