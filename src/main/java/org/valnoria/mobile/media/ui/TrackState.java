/*
 * Immutable value made of three playback flags (repeat album, repeat track and shuffle), compared,
 * hashed and printed field by field.
 */
package org.valnoria.mobile.media.ui;

public final class TrackState {
    public final boolean repeatAlbum;
    public final boolean repeatTrack;
    public final boolean shuffleTracks;

    public TrackState(boolean repeatAlbum, boolean repeatTrack, boolean shuffleTracks) {
        this.repeatAlbum = repeatAlbum;
        this.repeatTrack = repeatTrack;
        this.shuffleTracks = shuffleTracks;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackState)) {
            return false;
        }
        TrackState state = (TrackState) other;
        if (repeatAlbum != state.repeatAlbum) {
            return false;
        }
        if (repeatTrack != state.repeatTrack) {
            return false;
        }
        return shuffleTracks == state.shuffleTracks;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. With all three
        // flags false, the hash is ((1237*31 + 1237)*31) + 1237 = 1228341. The field order
        // matters, so states with different flags set usually hash differently.
        return ((repeatAlbum ? 1231 : 1237) * 31 + (repeatTrack ? 1231 : 1237)) * 31 + (shuffleTracks ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "TrackState(repeatAlbum=" + repeatAlbum + ", repeatTrack=" + repeatTrack + ", shuffleTracks="
                + shuffleTracks + ")";
    }

}
