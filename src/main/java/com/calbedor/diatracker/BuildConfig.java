package com.calbedor.diatracker;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
