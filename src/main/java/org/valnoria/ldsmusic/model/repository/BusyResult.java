/*
 * A SongResult that marks work still in progress; INSTANCE is a shared one fixed to
 * LoadState.Downloading.
 */
package org.valnoria.ldsmusic.model.repository;

public final class BusyResult extends SongResult {
    public static final int $stable = 0;
    public static final BusyResult INSTANCE = new BusyResult(LoadState.Downloading);

    public BusyResult(LoadState state) {
        super(state);
    }
}
