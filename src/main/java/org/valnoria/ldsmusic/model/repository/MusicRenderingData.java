/*
 * Immutable holder pairing a MusicXML file with its song title; both fields are set once in the
 * constructor and exposed only through getters.
 */
package org.valnoria.ldsmusic.model.repository;

import java.io.File;

public final class MusicRenderingData {
    public static final int $stable = 8;
    private final File musicXmlFile;
    private final String songTitle;

    public MusicRenderingData(File musicXmlFile, String songTitle) {
        this.musicXmlFile = musicXmlFile;
        this.songTitle = songTitle;
    }

    public final File getMusicXmlFile() {
        return this.musicXmlFile;
    }

    public final String getSongTitle() {
        return this.songTitle;
    }
}
