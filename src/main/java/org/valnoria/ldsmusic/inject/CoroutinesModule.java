package org.valnoria.ldsmusic.inject;

public final class CoroutinesModule {
    public static final int $stable = 0;
    /**
     * Single shared instance; the private constructor prevents creating any other.
     */
    public static final CoroutinesModule INSTANCE = new CoroutinesModule();
    
    private CoroutinesModule() {
        super();
    }
}
