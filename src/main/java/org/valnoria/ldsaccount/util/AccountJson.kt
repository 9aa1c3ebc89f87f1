/*
 * Shares one lenient Json configuration, exposed to Java as a static field via @JvmField.
 */
package org.valnoria.ldsaccount.util

import kotlinx.serialization.json.Json

abstract class AccountJson {
    companion object {
        @JvmField
        val json = Json {
            isLenient = true
            ignoreUnknownKeys = true
            allowSpecialFloatingPointValues = true
            // Polymorphic values are written as [typeName, value] arrays, not with a discriminator
            // key.
            useArrayPolymorphism = true
        }
    }
}
