/*
 * Lets Navigation carry the two Okta factor types as route arguments. The non-null factor type is
 * JSON text both in route strings and in bundles, so parseValue and serializeAsValue match get and
 * put. The nullable provider type uses JSON in route strings, with the literal "null" marking
 * absence, but stores only the constant's name in bundles.
 */
package org.valnoria.ldsaccount.ux.okta

import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorProviderType
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorType

public class OktaAuthNFactorNavType : NavType<OktaAuthNFactorType>(isNullableAllowed = false) {

    override fun parseValue(value: String): OktaAuthNFactorType {
        return Json.decodeFromString<OktaAuthNFactorType>(value)
    }

    override fun serializeAsValue(value: OktaAuthNFactorType): String {
        return Json.encodeToString(value)
    }

    override fun get(
        bundle: Bundle,
        key: String,
    ): OktaAuthNFactorType? {
        // A missing key yields null here rather than an exception, even though the type is
        // declared non-nullable.
        return bundle.getString(key)?.let {
            Json.decodeFromString<OktaAuthNFactorType>(it)
        }
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: OktaAuthNFactorType,
    ) {
        bundle.putString(key, Json.encodeToString(value))
    }
}

public class OktaAuthNFactorProviderNullableNavType : NavType<OktaAuthNFactorProviderType?>(isNullableAllowed = true) {

    override fun parseValue(value: String): OktaAuthNFactorProviderType? {
        // The literal "null" is checked before decoding because serializeAsValue writes it for a
        // missing provider, so the two round-trip.
        return if (value == "null") null else Json.decodeFromString<OktaAuthNFactorProviderType>(value)
    }

    override fun serializeAsValue(value: OktaAuthNFactorProviderType?): String {
        return value?.let { Json.encodeToString(it) } ?: "null"
    }

    override fun get(
        bundle: Bundle,
        key: String,
    ): OktaAuthNFactorProviderType? {
        // The bundle holds the enum name, not its JSON form
        return bundle.getString(key)?.let {
            OktaAuthNFactorProviderType.valueOf(it)
        }
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: OktaAuthNFactorProviderType?,
    ) {
        // A null value writes nothing, so a later get finds no key and returns null.
        value?.name?.let { bundle.putString(key, it) }
    }
}
