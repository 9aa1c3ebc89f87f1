/*
 * Immutable value holding a playback position as a float progress together with three display
 * strings for time played, remaining and total. It compares, hashes and prints by all four fields.
 */
package org.valnoria.mobile.media.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressState {
    public final float progress;
    public final String timePlayed;
    public final String timeRemaining;
    public final String timeTotal;

    /**
     * Gives zero progress and empty strings for every time label.
     */
    public ProgressState() {
        this(0f, "", "", "");
    }

    public ProgressState(float progress, String timePlayed, String timeRemaining, String timeTotal) {
        // Each string is checked before any field is set, so a null argument throws and no object
        // is built.
        Intrinsics.checkNotNullParameter(timePlayed, "timePlayed");
        Intrinsics.checkNotNullParameter(timeRemaining, "timeRemaining");
        Intrinsics.checkNotNullParameter(timeTotal, "timeTotal");
        this.progress = progress;
        this.timePlayed = timePlayed;
        this.timeRemaining = timeRemaining;
        this.timeTotal = timeTotal;
    }

    @Override
    public final int hashCode() {
        // Hashes the float with floatToIntBits so that values equal under Float.compare in equals
        // give equal hashes; NaN matches NaN, while 0f and -0f differ. Each later field adds its
        // hash and the running total is multiplied by 31 once more.
        int result = Float.floatToIntBits(progress) * 31;
        result = (result + timePlayed.hashCode()) * 31;
        result = (result + timeRemaining.hashCode()) * 31;
        return timeTotal.hashCode() + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ProgressState(progress=").append(progress)
                .append(", timePlayed=").append(timePlayed).append(", timeRemaining=").append(timeRemaining)
                .append(", timeTotal=").append(timeTotal).append(")").toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressState)) {
            return false;
        }
        ProgressState state = (ProgressState) other;
        // Float.compare is used instead of ==, which keeps equals in line with hashCode for NaN
        // and signed zero.
        if (Float.compare(progress, state.progress) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(timePlayed, state.timePlayed)) {
            return false;
        }
        if (!Intrinsics.areEqual(timeRemaining, state.timeRemaining)) {
            return false;
        }
        return Intrinsics.areEqual(timeTotal, state.timeTotal);
    }

}
