/*
 * Serializable navigation route to the TOTP MFA step, carrying the factor type and an optional
 * provider. Value-based equals and hashCode let two routes with the same type and provider compare
 * equal.
 */
package org.valnoria.ldsaccount.ux.okta.screens

import kotlinx.serialization.Serializable
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorProviderType
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorType
import org.valnoria.ldsaccount.ui.compose.shared.SignInNavigationRoute

@Serializable
public class SignInMfaTotpRoute(
    public val type: OktaAuthNFactorType,
    public val provider: OktaAuthNFactorProviderType?
) : SignInNavigationRoute {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignInMfaTotpRoute) return false

        if (type != other.type) return false
        // A null provider equals only another null provider.
        if (provider != other.provider) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = type.hashCode()
        // A null provider adds 0, so for a type hash of h the result is 31 * h.
        result = 31 * result + (provider?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "SignInMfaTotpRoute(type=$type, provider=$provider)"
    }
}
