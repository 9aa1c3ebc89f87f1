/*
 * Holds composable icon lambdas for the feedback screen, each built once as a field so the same
 * instance is reused across compositions. Each draws a Material icon whose content description
 * comes from a string resource, looked up at composition time so it follows the current locale.
 */
package org.valnoria.mobile.about.ux.feedback

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.outlined.AttachFile
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource

import org.valnoria.ldsmusic.R

object ComposableSingletons {

    object FeedbackScreenKt {
        @JvmField
        val lambda_1 = composableLambdaInstance(
            483693622,
            false,
            @Composable {
                // The feedback_attach text becomes the icon's accessibility description.
                Icon(
                    Icons.Outlined.AttachFile,
                    stringResource(R.string.feedback_attach)
                )
            }
        )

        @JvmField
        val lambda_2 = composableLambdaInstance(
            357216671,
            false,
            @Composable {
                // The auto-mirrored send icon flips in right-to-left layouts.
                Icon(
                    Icons.AutoMirrored.Filled.Send,
                    stringResource(R.string.feedback_submit)
                )
            }
        )

        init {
            // Created but never stored
            composableLambdaInstance(
                2036088059,
                false,
                @Composable {
                    Icon(
                        Icons.Outlined.Email,
                        stringResource(R.string.feedback_submit)
                    )
                }
            )
        }
    }
}
