/*
 * Moves the about screen's two required navigation arguments, a logo resource id and a license
 * JSON asset file name, into and out of a Bundle. toBundle writes them under fixed string keys,
 * and fromBundle reads the same keys back. fromBundle throws IllegalArgumentException when either
 * key is missing.
 */
package org.valnoria.mobile.about.ux.about

import android.os.Bundle
import androidx.navigation.NavArgs

data class AboutFragmentArgs(
    val ARGLOGORESID: Int,
    val ARGLICENSEJSONASSETFILENAME: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("ARG_LOGO_RES_ID", this.ARGLOGORESID)
        result.putString("ARG_LICENSE_JSON_ASSET_FILENAME", this.ARGLICENSEJSONASSETFILENAME)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AboutFragmentArgs {
            // Sets the class loader before any read, so stored values are unparcelled with this
            // class's loader.
            bundle.setClassLoader(AboutFragmentArgs::class.java.classLoader)
            val logoResId: Int
            if (bundle.containsKey("ARG_LOGO_RES_ID")) {
                logoResId = bundle.getInt("ARG_LOGO_RES_ID")
            } else {
                throw IllegalArgumentException("Required argument \"ARG_LOGO_RES_ID\" is missing and does not have an android:defaultValue")
            }

            val licenseJsonAssetFilename: String
            if (bundle.containsKey("ARG_LICENSE_JSON_ASSET_FILENAME")) {
                // A key that is present but mapped to null still fails, because the property is
                // non-null.
                licenseJsonAssetFilename = bundle.getString("ARG_LICENSE_JSON_ASSET_FILENAME")
                    ?: throw IllegalArgumentException("Argument \"ARG_LICENSE_JSON_ASSET_FILENAME\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"ARG_LICENSE_JSON_ASSET_FILENAME\" is missing and does not have an android:defaultValue")
            }
            return AboutFragmentArgs(logoResId, licenseJsonAssetFilename)
        }
    }
}
