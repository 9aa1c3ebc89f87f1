/*
 * Base type for song loading outcomes, each fixing one LoadState at construction. toString prints
 * the runtime subclass name, for example BusyResult(state = Downloading) for BusyResult.INSTANCE.
 */
package org.valnoria.ldsmusic.model.repository;

public abstract class SongResult {
    public static final int $stable = 0;
    private final LoadState state;

    public SongResult(LoadState loadState) {
        this.state = loadState;
    }

    public final LoadState getState() {
        return this.state;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '(' + ("state = " + this.state) + ')';
    }
}
