package com.zenrivo.kemusan;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
