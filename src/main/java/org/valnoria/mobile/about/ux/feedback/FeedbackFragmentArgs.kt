/*
 * Carries the one required FeedbackDetail argument for the feedback screen and converts it to and
 * from a Bundle under the key ARG_FEEDBACK_DETAIL. toBundle stores the value as Parcelable or
 * Serializable, depending on which interface FeedbackDetail implements. fromBundle reads it back
 * and rejects a missing or null value, so both methods must use the same key.
 */
package org.valnoria.mobile.about.ux.feedback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.valnoria.mobile.about.util.FeedbackDetail

data class FeedbackFragmentArgs(
    val ARGFEEDBACKDETAIL: FeedbackDetail
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the class, not the instance, so every value takes the same branch.
        // If FeedbackDetail implements both interfaces, Parcelable wins.
        if (Parcelable::class.java.isAssignableFrom(FeedbackDetail::class.java)) {
            result.putParcelable("ARG_FEEDBACK_DETAIL", this.ARGFEEDBACKDETAIL as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FeedbackDetail::class.java)) {
            result.putSerializable("ARG_FEEDBACK_DETAIL", this.ARGFEEDBACKDETAIL as Serializable)
        } else {
            throw UnsupportedOperationException(FeedbackDetail::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackFragmentArgs {
            // Setting the class loader before reading lets the bundle rebuild FeedbackDetail using
            // this app's classes.
            bundle.classLoader = FeedbackFragmentArgs::class.java.classLoader
            val __feedbackDetail : FeedbackDetail?
            if (bundle.containsKey("ARG_FEEDBACK_DETAIL")) {
                if (Parcelable::class.java.isAssignableFrom(FeedbackDetail::class.java) || Serializable::class.java.isAssignableFrom(FeedbackDetail::class.java)) {
                    __feedbackDetail = bundle.get("ARG_FEEDBACK_DETAIL") as FeedbackDetail?
                } else {
                    throw UnsupportedOperationException(FeedbackDetail::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null fails here, so no args object is built
                // with a null field.
                if (__feedbackDetail == null) {
                    throw IllegalArgumentException("Argument \"ARG_FEEDBACK_DETAIL\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default, so an absent key is an error.
                throw IllegalArgumentException("Required argument \"ARG_FEEDBACK_DETAIL\" is missing and does not have an android:defaultValue")
            }
            return FeedbackFragmentArgs(__feedbackDetail)
        }
    }
}
