package com.zenrenor.yuncai;

public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
