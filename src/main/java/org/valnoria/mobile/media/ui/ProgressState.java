package org.valnoria.mobile.media.ui;

import _COROUTINE._BOUNDARY$$ExternalSyntheticOutline0;

import androidx.compose.ui.Modifier$_CC;

import okio.Okio__OkioKt;

public final class ProgressState {
    public final float progress;
    public final String timePlayed;
    public final String timeRemaining;
    public final String timeTotal;

    /**
     * Empty progress: zero with blank time strings.
     */
    public ProgressState() {
        this(0f, "", "", "");
    }

    public ProgressState(float progress, String timePlayed, String timeRemaining, String timeTotal) {
        Okio__OkioKt.checkNotNullParameter("timePlayed", timePlayed);
        Okio__OkioKt.checkNotNullParameter("timeRemaining", timeRemaining);
        Okio__OkioKt.checkNotNullParameter("timeTotal", timeTotal);
        this.progress = progress;
        this.timePlayed = timePlayed;
        this.timeRemaining = timeRemaining;
        this.timeTotal = timeTotal;
    }

    @Override
    public final int hashCode() {
        // Folds progress and the three strings together with multiplier 31; it must use the same
        // fields as equals. With progress 0f the bits are 0, so result starts at 0.
        int result = Float.floatToIntBits(progress) * 31;
        result = Modifier$_CC.m(timePlayed, result, 31);
        result = Modifier$_CC.m(timeRemaining, result, 31);
        return timeTotal.hashCode() + result;
    }

    @Override
    public final String toString() {
        return _BOUNDARY$$ExternalSyntheticOutline0.m(new StringBuilder("ProgressState(progress=").append(progress)
                .append(", timePlayed=").append(timePlayed).append(", timeRemaining=").append(timeRemaining)
                .append(", timeTotal="), timeTotal, ")");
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
        // Float.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0, matching
        // floatToIntBits in hashCode.
        if (Float.compare(progress, state.progress) != 0) {
            return false;
        }
        if (!Okio__OkioKt.areEqual(timePlayed, state.timePlayed)) {
            return false;
        }
        if (!Okio__OkioKt.areEqual(timeRemaining, state.timeRemaining)) {
            return false;
        }
        return Okio__OkioKt.areEqual(timeTotal, state.timeTotal);
    }

}
