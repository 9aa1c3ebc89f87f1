/*
 * VideoActivity variant whose private picture-in-picture flag is never assigned, so the override
 * always returns false.
 */
package org.valnoria.ldsmusic.ux.video;

public final class LegacyVideoActivity extends VideoActivity {
    public static final int $stable = 8;
    private boolean supportsPictureInPicture;

    @Override // org.valnoria.ldsmusic.ux.video.VideoActivity
    public final boolean getSupportsPictureInPicture() {
        return this.supportsPictureInPicture;
    }
}
