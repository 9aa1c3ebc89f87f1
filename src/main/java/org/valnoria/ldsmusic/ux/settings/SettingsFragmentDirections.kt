/*
 * Creates the navigation actions reachable from the settings screen and turns their typed
 * arguments into Bundle entries. Actions without arguments use ActionOnlyNavDirections. The about
 * and feedback actions use private data classes that write their values under fixed string keys.
 * The settings and search actions are taken from MainNavigationDirections.
 */
package org.valnoria.ldsmusic.ux.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import org.valnoria.ldsmusic.MainNavigationDirections
import org.valnoria.ldsmusic.R
import org.valnoria.mobile.about.util.FeedbackDetail

class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionAboutFragment(ARGLOGORESID : Int, ARGLICENSEJSONASSETFILENAME : String): NavDirections =
            ActionAboutFragment(ARGLOGORESID, ARGLICENSEJSONASSETFILENAME)

        fun actionAppInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_appInfoFragment)

        fun actionWorkManagerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_workManagerFragment)

        fun actionFeedbackFragment(ARGFEEDBACKDETAIL : FeedbackDetail): NavDirections =
            ActionFeedbackFragment(ARGFEEDBACKDETAIL)

        fun actionGlobalSettingsFragment(): NavDirections =
            MainNavigationDirections.actionGlobalSettingsFragment()

        fun actionGlobalSearchFragment(): NavDirections =
            MainNavigationDirections.actionGlobalSearchFragment()
    }

    private data class ActionAboutFragment(
        val ARGLOGORESID : Int,
        val ARGLICENSEJSONASSETFILENAME : String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_aboutFragment

        override fun getArguments(): Bundle {
            // The Bundle keys are the underscored strings, not the property names, so a
            // destination has to read ARG_LOGO_RES_ID and ARG_LICENSE_JSON_ASSET_FILENAME.
            return Bundle().apply {
                putInt("ARG_LOGO_RES_ID", ARGLOGORESID)
                putString("ARG_LICENSE_JSON_ASSET_FILENAME", ARGLICENSEJSONASSETFILENAME)
            }
        }
    }

    private data class ActionFeedbackFragment(
        val ARGFEEDBACKDETAIL : FeedbackDetail
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_feedbackFragment

        override fun getArguments(): Bundle {
            return Bundle().apply {
                // The check looks at the FeedbackDetail class rather than the instance, so every
                // call takes the same branch. If the class implements both interfaces, Parcelable
                // wins; Serializable is the fallback. A class with neither makes getArguments
                // throw UnsupportedOperationException when the action is navigated.
                if (Parcelable::class.java.isAssignableFrom(FeedbackDetail::class.java)) {
                    putParcelable("ARG_FEEDBACK_DETAIL", ARGFEEDBACKDETAIL as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FeedbackDetail::class.java)) {
                    putSerializable("ARG_FEEDBACK_DETAIL", ARGFEEDBACKDETAIL as Serializable)
                } else {
                    throw UnsupportedOperationException(FeedbackDetail::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
    }
}
