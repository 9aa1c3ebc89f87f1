/*
 * Launches SignInActivity with no input and turns the activity's result code into a
 * SignInActivityResult whose flag is true only for RESULT_OK.
 */
package org.valnoria.ldsaccount.ux.okta.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import org.valnoria.ldsmusic.ux.signin.SignInActivity

internal class ChurchSignInResultContract : ActivityResultContract<Void?, SignInActivityResult>() {

    override fun createIntent(context: Context, input: Void?): Intent {
        return Intent(context, SignInActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SignInActivityResult {
        // Any other code, including RESULT_CANCELED, yields false; the returned intent and its
        // extras are not read.
        return if (resultCode == Activity.RESULT_OK) SignInActivityResult(true)
        else SignInActivityResult(false)
    }
}
