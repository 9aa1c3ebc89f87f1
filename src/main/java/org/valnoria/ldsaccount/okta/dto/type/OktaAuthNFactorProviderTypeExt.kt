/*
 * Maps a factor provider to the string resource that names it on the sign-in screens, where
 * UNKNOWN gets the generic other label.
 */
package org.valnoria.ldsaccount.okta.dto.type

import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorProviderType
import org.valnoria.ldsmusic.R

public inline val OktaAuthNFactorProviderType.nameResId: Int
    @JvmName("getNameResId")
    get() {
    // Goes by ordinal, so reordering the enum constants would swap the labels.
    return when (ordinal) {
                0 -> {
                    R.string.signin_authenticator_other
                }
                
                1 -> {
                    R.string.signin_authenticator_okta
                }
                
                2 -> {
                    R.string.signin_authenticator_google
                }

                else -> throw NoWhenBranchMatchedException()
            }
    }
