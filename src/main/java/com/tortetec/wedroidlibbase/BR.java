package com.tortetec.wedroidlibbase;

/**
 * Variable ids of the library's bindings (what the data-binding compiler would generate).
 */
public class BR {
    public static final int _all = 0;

    public static final int banner = 1;

    public static final int bannerView = 2;
}
